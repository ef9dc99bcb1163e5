public class ShotEntity extends Entity {

	
	private Game game;
	
	/** True if this shot has been "used", i.e. its hit something */
	boolean used = false;
	
	private double moveSpeed = -300;
	
	
	private long liveTime = 250;
	
	/**
	 * Create a new shot from the player
	 * 
	 * @param game The game in which the shot has been created
	 * @param sprite The sprite representing the shot
	 * @param x The initial x location of the shot
	 * @param y The initial y location of the shot
	 */
	public ShotEntity(Game game,String sprite,int x,int y) {
		super(sprite,x,y);
		
		this.game = game;
		
		
		dx = moveSpeed;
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
		
		// if we've hit an enemy, kill it and remove this shot
		if (other instanceof PlantEntity) {
			// notify the game that the enemy is dead
			
			game.notifyEnemyKilled(other);
			used = true;
			
			game.removeEntity(this);
			game.removeEntity(other);
		}else if(other instanceof ZombieEntity) {
			game.notifyEnemyKilled(other);
			used = true;
			game.removeEntity(this);
			game.removeEntity(other);

		}else if(other instanceof PlantShotEntity){
			used = true;
		}
	}
	
	public void move (long frameDuration){
		super.move(frameDuration);
		
		// remove the shot once its lifetime is over
		if(System.currentTimeMillis() - getTime() > liveTime){
			game.removeEntity(this);
			used = true;
		}
	
	}
}
