/**
 * Background scenery. Its collision handler is empty, so overlapping it never affects any other
 * entity.
 */
public class BackEntity extends Entity {

	/** The game in which this entity exists */
	private Game game;

	/**
	 * Create a new entity to represent the background.
	 * 
	 * @param game the game in which the entity exists
	 * @param spriteName the name of the sprite to be shown
	 * @param x the initial x location
	 * @param y the initial y location
	 */
	public BackEntity(Game game, String spriteName, int x, int y) {
		super(spriteName, x, y);
		
		this.game = game;
	}
	
	/**
	 * 
	 * Does nothing when collided with another entity.
	 *
	 * @param other The entity with which this entity has collided.
	 */
	public void collidedWith(Entity other) {
	}
}
