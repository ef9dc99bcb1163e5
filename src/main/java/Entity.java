import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Base for everything drawn in the game. Positions are doubles in pixels and speeds are in pixels
 * per second.
 */
public abstract class Entity {
	protected double x;

	protected double y;

	protected Sprite sprite;

	protected double dx;

	protected double dy;
	
	/**
	 * Horizontal speed applied by scroll() instead of dx, so scrolling can move an entity apart
	 * from its own walking speed.
	 */
	protected double dx2;

	/**
	 * Reused on every collision check instead of allocating new rectangles each call.
	 */
	private Rectangle me = new Rectangle();

	private Rectangle him = new Rectangle();
	
	private boolean direct = false;
	
	int startY = 0;
	
	long time = 0;
	
	private boolean touch = false;
	private boolean touch2 = false;

	/**
	 * Create a new entity to represent a thing drawn within the game.
	 * 
	 * @param ref
	 *            The reference to the image to be displayed for this entity
	 * @param x
	 *            The initial x location of this entity
	 * @param y
	 *            The initial y location of this entity
	 */
	public Entity(String ref, int x, int y) {
		this.x = x;
		this.y = y;
		sprite = SpriteStore.get().getSprite(ref);
		// Creation time. Timed entities such as shots compare it with the clock to decide when to
		// expire.
		time = System.currentTimeMillis();
	}
	
	public void setTouch(boolean touch) {
		this.touch = touch;
	}
	
	public boolean getTouch() {
		return touch;
	}
	
	public void setTouch2(boolean touch2) {
		this.touch2 = touch2;
	}
	
	public boolean getTouch2() {
		return touch2;
	}
	
	public void setDirect(boolean direct){
		this.direct = direct;
	}
	
	public boolean getDirect(){
		return direct;
	}
	
	public void setStartY(int start){
		startY = start;
	}
	
	
	public long getTime(){
		return time;
	}
	
	public void setTime(){
		time = System.currentTimeMillis();
	}
	
	public double getHorizontalMovement2() {
		return dx2;
	}
	
	public void setHorizontalMovement2(double dx2) {
		this.dx2 = dx2;
	}
	
	/**
	 * Set the horizontal speed of this entity
	 *
	 * @param dx The horizontal speed of this entity in pixels/second
	 */
	public void setHorizontalMovement(double dx) {
		this.dx = dx;
	}

	/**
	 * Set the vertical speed of this entity
	 *
	 * @param dy The vertical speed of this entity in pixels/second
	 */
	public void setVerticalMovement(double dy) {
		this.dy = dy;
	}

	/**
	 * Get the horizontal speed of this entity
	 *
	 * @return The horizontal speed of this entity in pixels/second
	 */
	public double getHorizontalMovement() {
		return dx;
	}

	/**
	 * Get the vertical speed of this entity
	 *
	 * @return The vertical speed of this entity in pixels/second
	 */
	public double getVerticalMovement() {
		return dy;
	}

	/**
	 * Get the current x location of this entity
	 *
	 * @return The x location of this entity
	 */
	public int getX() {
		// Truncates toward zero, e.g. 12.9 gives 12 and -0.5 gives 0.
		return (int) x;
	}

	/**
	 * Get the current y location of this entity
	 *
	 * @return The y location of this entity
	 */
	public int getY() {
		return (int) y;
	}

	public void setX(int nx) {
		x = nx;
	}

	public void setY(int ny) {
		y = ny;
	}

	/**
	 * Get the sprite that represents this entity
	 *
	 * @return The sprite that represent this entity
	 */
	public Sprite getSprite(){
		return sprite;
	}
	
	/**
	 * Delta is in milliseconds and speeds are per second: dx 200 over delta 16 adds 3.2, and the
	 * fraction is kept in the double.
	 */
	public void move(long delta) {
		// update the location of the entity based on move speeds
		x += (delta * dx) / 1000;
		y += (delta * dy) / 1000;
	}

	/**
	 * Draw this entity to the graphics context provided
	 *
	 * @param g
	 *            The graphics context on which to draw
	 */
	public void draw(Graphics g) {
		sprite.draw(g, (int) x, (int) y);
	}

	/**
	 * Check if this entity collided with another.
	 *
	 * @param other
	 *            The other entity to check collision against
	 * @return True if the entities collide with each other
	 */
	public boolean collidesWith(Entity other) {
		// The hit box uses the truncated position and the current sprite size, so an animation
		// frame of a different size changes it.
		me.setBounds((int) x, (int) y, sprite.getWidth(), sprite.getHeight());
		him.setBounds(other.getX(), other.getY(), other.sprite.getWidth(), other.sprite.getHeight());

		return me.intersects(him);
	}

	/**
	 * Notification that this entity collided with another.
	 *
	 * @param other The entity with which this entity collided.
	 */
	public abstract void collidedWith(Entity other);
	
	/**
	 * Hook for subclasses; the default does nothing.
	 */
	public void spriteChange(){
		// nothing 
	}
	
	public void jumping(int top){
		//nothing
	}
	
	/**
	 * Same as move(), except horizontal motion uses dx2; vertical motion still uses dy.
	 */
	public void scroll(long delta) {
		// update the location of the entity based on the scroll speed
		x += (delta * dx2) / 1000;
		y += (delta * dy) / 1000;
	}
}
