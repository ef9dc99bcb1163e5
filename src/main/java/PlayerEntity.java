/**
 * Player character that handles its own collisions and animation and reports the results to the
 * game as flags. Collisions enable climbing on ladders and snap the player onto platform tops or
 * out of platform sides and undersides. Enemy contact costs a life unless invincible, and the gate
 * advances the level or wins. spriteChange cycles the walk or climb frames at most every 100 ms,
 * and jumping ends a jump once the player is 100 pixels above the given limit.
 */
public class PlayerEntity extends Entity{
	
	private Game game;
	
	String[] climbing = { "climb.png",
			"climb2.png",
	};
	
	String[] right = {		"right.png",
							"right2.png",
							"right3.png",
							"right4.png",
	};
	
	String[] left = {		"left.png", 	
							"left2.png",
							"left3.png",
							"left4.png",
	};
	
	/**
	 * Index of the current frame in right or left, cycling 0 to 3.
	 */
	int change = 0;
	long spriteTime = 0;
	
	public PlayerEntity(Game game, String ref, int x, int y){
		super(ref, x, y);
		
		this.game = game;
	
	}
	

	public void collidedWith(Entity other){
		if(other instanceof LadderEntity){
	
			game.setClimb(true);
		}
		
			if(other instanceof PlatformEntity){
				// touching only counts when not running into the side of the platform
				if(!(dx > 1 && (y+this.sprite.getHeight()) > (other.getY()+2))
						&& !(dx < 1 && (y+this.sprite.getHeight()) > (other.getY()+2))){
					setTouch(true);	
				}
				
				if(!this.getTouch2()){
					// Feet above the platform's bottom edge: a 32-pixel-tall player on a platform
					// at y 200 is placed at 169, keeping a one-pixel overlap so contact keeps
					// registering.
					if(y < other.getY() && (y+(sprite.getHeight())) <  (other.getY()+other.getSprite().getHeight())){
						// stand on platform
						y = other.getY() - sprite.getHeight() + 1;
						game.setOnGround(true);
					}
				}

				//sides
					if(dx > 1 && (y+this.sprite.getHeight()) > (other.getY()+1) && x < other.getX() 
							&& (x+this.sprite.getWidth()) > other.getX()){
						// Moving right into the left face pushes the player one pixel clear of it.
						x = other.getX() - sprite.getWidth() - 1;
						game.setWallR(true);
					}
					// dx below 1 includes standing still, so an overlap with the right face also
					// pushes the player out.
					if(dx < 1 && (y+this.sprite.getHeight()) > (other.getY()+1) && x < other.getX()+other.getSprite().getWidth()
							&& (x+this.sprite.getWidth()) > (other.getX()+other.getSprite().getWidth())){
						x = other.getX() + other.getSprite().getWidth() + 1;
						game.setWallL(true);
					}

				// head hits the underside of the platform while jumping
				if(game.getJump()){
					// Head below the platform's bottom edge means the jump hit the underside, so
					// the player is placed there and the jump ends.
					if(y > other.getY() && (y+(sprite.getHeight())) > (other.getY()+other.getSprite().getHeight())){
						y = other.getY() + other.getSprite().getHeight();
						game.setJump(false);
					}
				}
					
					//base case
					if (dx > 1 && game.getWallL()) {
						System.out.println("L reset");
						game.setWallL(false);
					}
			}else if (other instanceof ZombieEntity){
				if(!game.getInvin()){
					this.game.lifeLost();
				}
				
			}else if(other instanceof PlantEntity){
				if(!game.getInvin()){
					this.game.lifeLost();
				}
				
			}else if (other instanceof PlantShotEntity){
				if(!game.getInvin()){
					this.game.lifeLost();
				}
			}
			else if (other instanceof GateEntity){
				// The gate on level 3 wins the game; on any other level it advances.
				if(game.getLevel() == 3){
					game.notifyWin();
				}
				else{
					 game.notifyLevel();
				}
			}
			
	
		
	}
	
	public void spriteChange(){
		if(System.currentTimeMillis() - spriteTime < 100){
			return;
		}
		if(game.getClimb() && dy != 0){
			if(this.sprite == SpriteStore.get().getSprite("sprites/" + climbing[0])){
				this.sprite = SpriteStore.get().getSprite("sprites/" + climbing[1]);
				
			}
			else{
				this.sprite = SpriteStore.get().getSprite("sprites/" + climbing[0]);
			}
			
		}
		else{
			if(this.dx > 0){
				this.setDirect(true);
				// After frame 3 the index wraps to 0, so from 0 the frames run 1, 2, 3, 0.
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
				this.setDirect(false);
				if(change == 3){
					this.sprite = SpriteStore.get().getSprite("sprites/" + left[0]);
					change = 0;
				}
				else{
					change++;
					this.sprite = SpriteStore.get().getSprite("sprites/" + left[change]);
				}
			}
		}
		
		
		spriteTime = System.currentTimeMillis();
	}
	
	public void jumping(int max){
		//player max out
		if(y < max-100){
			// Screen y grows downward, so with max 400 the jump ends once y drops below 300.
			game.setJump(false);
		}
	}
	
}
