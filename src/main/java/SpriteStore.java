import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.imageio.ImageIO;

/**
 * The one store of sprites. Each image is read once, and the same reference always gives back
 * the same Sprite object, which PlayerEntity.spriteChange compares with ==.
 */
public class SpriteStore {
	/** The single instance of this class */
	private static SpriteStore single = new SpriteStore();

	/** The sprites already loaded, keyed by their reference */
	private HashMap sprites = new HashMap();

	/**
	 * Get the single instance of this class
	 * 
	 * @return The single instance of this class
	 */
	public static SpriteStore get() {
		return single;
	}

	/**
	 * Retrieve a sprite from the store. Only one caller loads at a time.
	 * 
	 * @param ref The path of the image, relative to the working folder, e.g. "sprites/stand.png"
	 * @return A sprite instance containing the image of the reference
	 */
	public synchronized Sprite getSprite(String ref) {
		Sprite sprite = (Sprite) sprites.get(ref);
		if (sprite == null) {
			try {
				sprite = new Sprite(ImageIO.read(new File(ref)));
			} catch (IOException e) {
				throw new RuntimeException("Can't load sprite: " + ref, e);
			}
			sprites.put(ref, sprite);
		}
		return sprite;
	}
}
