/**
 * Pickup removed from the game on touching the player, scoring 500.
 */
public class EggsEntity extends Entity {
	private Game game;
	
	boolean used = false;
	
	public EggsEntity(Game game, String spriteName, int x, int y) {
		super(spriteName, x, y);
		this.game = game;
	}
	
	public void collidedWith(Entity other) {
		// The flag stops a second collision scoring twice.
		if (used) {
			return;
		}
		if (other instanceof PlayerEntity) {
			used = true;
			game.removeEntity(this);
			game.scoreCounter(500);
		}
	}

}
