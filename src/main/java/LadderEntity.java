/**
 * Passive entity; colliding with the player makes the game enable climbing.
 */
public class LadderEntity extends Entity {
		private Game game;
		
		public LadderEntity(Game game,String sprite,int x,int y) {
			super(sprite,x,y);
			
			this.game = game;
		}

		
		
		public void collidedWith(Entity other) {

			
		}
}
