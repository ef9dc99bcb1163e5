/**
 * Walking enemy. Its sprite frames follow the sign of dx.
 */
public class ZombieEntity extends Entity {
	
	private Game game;
	
	private boolean grounded = false;
	
	String[] left = {		"zombieL.png", 	
			"zombieL2.png",
			"zombieL3.png",
			"zombieL4.png",
	};
	
	String[] right = {		"zombieR.png", 	
			"zombieR2.png",
			"zombieR3.png",
			"zombieR4.png",
	};
	
	int change = 0;
	long spriteTime = 0;
	
	public void setGrounded(boolean grounded){
		this.grounded = grounded;
	}
	
	public boolean getGrounded(){
		return grounded;
	}
	
	
	/**
	 * Create a new zombie
	 * 
	 * @param game The game in which the zombie has been created
	 * @param sprite The sprite representing the zombie
	 * @param x The initial x location of the zombie
	 * @param y The initial y location of the zombie
	 */
	public ZombieEntity(Game game,String sprite,int x,int y) {
		super(sprite,x,y);
		
		this.game = game;
	}
	

	/**
	 * Notification that this entity collided with another.
	 * 
	 * @param other The entity with which this entity collided.
	 */
	public void collidedWith(Entity other) {		
			if(other instanceof PlatformEntity){
				// touching only counts when not running into the side of the platform
				if(!(this.dx > 1 && (this.y+this.sprite.getHeight()) > (other.getY()+2))
						&& !(this.dx < 1 && (this.y+this.sprite.getHeight()) > (other.getY()+2))){
					setTouch(true);	
				}
				
				
				if(!this.getTouch2()){
					// Uses the same landing rule as the player but records grounded on the zombie
					// itself. The +1 overlap keeps contact reported.
					if((this.y < other.getY()) && (this.y+(sprite.getHeight())) <  (other.getY()+other.getSprite().getHeight())){
						// stand on platform
						y = other.getY() - sprite.getHeight() + 1;
						grounded = true;
						
					}
				}
				
				if(this.dx > 1 && (this.y+this.sprite.getHeight()) > (other.getY()+2) && this.x < other.getX() 
					&&  (this.x+this.sprite.getWidth()) > other.getX()){
					// Unlike the player, there is no one-pixel gap here. dx is zeroed so the
					// zombie stops at the wall.
					x = other.getX() - sprite.getWidth();
				
				
					setHorizontalMovement(0);
					
				}
				if(this.dx < 1 && (this.y+this.sprite.getHeight()) > (other.getY()+2) && this.x < (other.getX()+other.getSprite().getWidth())
						&& (this.x+this.sprite.getWidth()) > (other.getX()+other.getSprite().getWidth())){
					x = other.getX() + other.getSprite().getWidth();
					// stop at the wall
					
					setHorizontalMovement(0);

				}
				
				}
			}
		
	public void spriteChange(){
		// Frames change at most once every 200 ms, half as often as the player's.
		if(System.currentTimeMillis() - spriteTime < 200){
			return;
		}
		// With dx at zero, for example after hitting a wall, the current frame is kept.
		if(this.dx > 0){
			if(change == 3){
				this.sprite = SpriteStore.get().getSprite("sprites/" + right[0]);
				change = 0;
			}
			else{
				change++;
				this.sprite = SpriteStore.get().getSprite("sprites/" + right[change]);
			}
		}
		else if( dx < 0){
			if(change == 3){
				this.sprite = SpriteStore.get().getSprite("sprites/" + left[0]);
				change = 0;
			}
			else{
				change++;
				this.sprite = SpriteStore.get().getSprite("sprites/" + left[change]);
			}
		}
		spriteTime = System.currentTimeMillis();
	}
}
