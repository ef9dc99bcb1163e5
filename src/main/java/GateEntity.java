/**
 * Passive marker. The player's collision handler reacts to it, advancing the level or winning on
 * level 3.
 */
public class GateEntity extends Entity {
	
	private Game game;
	
	/**
	 * Create a new gate
	 * 
	 * @param game The game in which the gate has been created
	 * @param sprite The sprite representing the gate
	 * @param x The initial x location of the gate
	 * @param y The initial y location of the gate
	 */
	public GateEntity(Game game,String sprite,int x,int y) {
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
