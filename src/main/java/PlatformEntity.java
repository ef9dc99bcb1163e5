/**
 * Passive block; players and zombies resolve standing and wall contact against it.
 */
public class PlatformEntity extends Entity {

	private Game game;
	
	public PlatformEntity(Game game, String sprite, int x, int y){
		super(sprite, x, y);
		
		this.game = game;
		
	}
	
	
	public void collidedWith(Entity other){
		
	}
	
}
