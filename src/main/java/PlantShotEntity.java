public class PlantShotEntity extends Entity {
	private double moveSpeed = -300;
	
	private Game game;
	private boolean used = false;
	private long liveTime = 3000;
	
	/**
	 * The speeds are in pixels per second; the long values are widened to double.
	 */
	public PlantShotEntity(Game game,String sprite,int x,int y,long dx,long dy) {
		super(sprite,x,y);
		
		this.game = game;
		this.dx = dx;
		this.dy = dy;
	}
	
	/**
	 * Request that this shot moved based on time elapsed
	 * 
	 * @param frameDuration The time that has elapsed since last move
	 */
	public void move(long frameDuration) {
		super.move(frameDuration);
		
		// Expires 3000 ms after creation. The used flag then ignores any collision reported
		// afterwards.
		if(System.currentTimeMillis() - getTime() > liveTime){
			game.removeEntity(this);
			used = true;
		}
	}
	
	/**
	 * Notification that this entity collided with another.
	 * 
	 * @param other The entity with which this entity collided.
	 */
	public void collidedWith(Entity other) {
		if (used) {
			return;
		}
		if (other instanceof PlatformEntity) {
		
			used = true;
			game.removeEntity(this);
		}else if (other instanceof ShotEntity) {
			
			// Hitting a player shot removes both shots.
			used = true;
			game.removeEntity(this);
			game.removeEntity(other);
		}
	}
}
