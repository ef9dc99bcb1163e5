/**
 * Stationary enemy. Its collision effects are handled by the player and shot entities.
 */
public class PlantEntity extends Entity {
	
	private Game game;
	
	private boolean used = false;
	
	public PlantEntity(Game game,String sprite,int x,int y) {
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
