public class RiseEntity extends Entity {
	private Game game;
	
	/**
	 * Create a new rise entity
	 * 
	 * @param game The game in which the entity has been created
	 * @param sprite The sprite representing the entity
	 * @param x The initial x location of the entity
	 * @param y The initial y location of the entity
	 */
	public RiseEntity(Game game,String sprite,int x,int y) {
		super(sprite,x,y);
		
		this.game = game;

	}

	/**
	 * Notification that this entity collided with another.
	 * 
	 * @param other The entity with which this entity collided.
	 */
	public void collidedWith(Entity other) {
	}
}
