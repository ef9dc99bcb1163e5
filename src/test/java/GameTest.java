/*
 * Drives the real game end to end in one JVM. startAndName runs Game.main on its own thread,
 * answers the name dialog and keeps the frame and canvas in static fields that every test shares.
 * Helpers read private Game fields by reflection, hand key events straight to the canvas's first
 * KeyListener on the event thread, and tell screens apart by the colour Robot reads at canvas
 * point (100, 500). Tests other than the first restart play through play(n), which forces a death
 * and then taps Enter. names.txt and scores.txt are saved before all tests and written back after
 * them, because endRun overwrites both.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Starts the real game once, under a display (Xvfb), and plays it through its name dialog, its key
 * handler and its public calls. Private state is read to check the outcome.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class GameTest {
	/**
	 * Colours that screen() expects at canvas point (100, 500) for each screen; HEART is compared
	 * with pixels of the lives display.
	 */
	static final Color MENU = new Color(90, 90, 150), RULES = new Color(180, 220, 220), LEVEL = new Color(180, 230, 180),
			WON = new Color(240, 210, 120), DEAD = new Color(230, 160, 160), HEART = new Color(230, 30, 30);

	/**
	 * Set once by startAndName and shared by every test, since the game is started only once.
	 */
	static Game game;
	static JFrame frame;
	/**
	 * Raw bytes, so restore writes the files back exactly as they were.
	 */
	static byte[] names, scores;

	@BeforeAll
	static void start() throws Exception {
		// Read before the game starts, so the copies hold the files from before any run of this
		// class.
		names = Files.readAllBytes(Path.of("names.txt"));
		scores = Files.readAllBytes(Path.of("scores.txt"));
		startAndName();
	}

	@AfterAll
	static void restore() throws Exception {
		Files.write(Path.of("names.txt"), names);
		Files.write(Path.of("scores.txt"), scores);
	}

	/** Runs Game.main, answers its name dialog with "Tester" and finds the canvas. */
	static void startAndName() throws Exception {
		// Daemon, so this thread alone does not keep the test JVM from exiting.
		Thread main = new Thread(() -> Game.main(new String[0]));
		main.setDaemon(true);
		main.start();
		// One-element array because the lambda can only capture effectively final locals but must
		// hand back the dialog it finds.
		JDialog[] dialog = new JDialog[1];
		// Scans every window on each poll; if several dialogs are showing, the last one in the
		// list is kept.
		waitFor("name dialog", () -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					dialog[0] = (JDialog) w;
				}
			}
			return dialog[0] != null;
		}, 10000);
		// The text is set before the click on the event thread, so the dialog reads "Tester" when
		// the button fires.
		SwingUtilities.invokeAndWait(() -> {
			find(dialog[0], JTextField.class).setText("Tester");
			find(dialog[0], JButton.class).doClick();
		});
		waitFor("game window", () -> {
			for (Frame f : Frame.getFrames()) {
				if ("Goblins and Ghouls".equals(f.getTitle())) {
					frame = (JFrame) f;
				}
			}
			return frame != null;
		}, 5000);
		// The game canvas must be the first child of the content pane, or this cast fails.
		game = (Game) frame.getContentPane().getComponent(0);
	}

	/**
	 * Depth-first, in component order: a match nested inside an earlier child wins over a later
	 * sibling, and null comes back when nothing matches.
	 */
	static <T> T find(Container c, Class<T> type) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k)) {
				return type.cast(k);
			}
			T inner = k instanceof Container ? find((Container) k, type) : null;
			if (inner != null) {
				return inner;
			}
		}
		return null;
	}

	/**
	 * The condition is checked before the deadline, so a condition that turns true late still
	 * passes; with a timeout of 0 it fails at once unless already true. It polls every 2 ms.
	 */
	static void waitFor(String what, BooleanSupplier condition, long timeout) throws InterruptedException {
		long end = System.currentTimeMillis() + timeout;
		while (!condition.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < end, "timed out waiting for " + what);
			Thread.sleep(2);
		}
	}

	/**
	 * getDeclaredField finds only fields declared in Game itself; reflective errors are rethrown
	 * unchecked so lambdas passed to waitFor can call this.
	 */
	static Object field(String name) {
		try {
			Field f = Game.class.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(game);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	static Entity player() {
		return (Entity) field("player");
	}

	static int score() {
		// The casts unbox, so the named field must hold an Integer or Boolean, or a
		// ClassCastException is thrown.
		return (Integer) field("score");
	}

	static boolean dead() {
		return (Boolean) field("dead");
	}

	static boolean waiting() {
		return (Boolean) field("waitingForKeyPress");
	}

	/** The entities of a kind, copied from the list that the game loop works on. */
	static List<Entity> all(Class<?> kind) {
		List<Entity> found = new ArrayList<>();
		// toArray copies the list first, so the loop below does not iterate the list that the game
		// thread keeps changing.
		for (Object o : ((ArrayList) field("entities")).toArray()) {
			if (kind.isInstance(o)) {
				found.add((Entity) o);
			}
		}
		return found;
	}

	static Entity first(Class<?> kind) {
		// Throws IndexOutOfBoundsException when no entity of the kind is present.
		return all(kind).get(0);
	}

	static boolean alive(Entity e) {
		// An entity the game has removed drops out of the entities list, so this turns false once
		// it is gone.
		return all(e.getClass()).contains(e);
	}

	/** Hands a key event to the game's key handler on the event thread, as AWT does. */
	static void key(int id, int code) throws Exception {
		// invokeAndWait returns only after the handler has run, so checks made after key() see the
		// key's effect.
		SwingUtilities.invokeAndWait(() -> {
			KeyListener handler = game.getKeyListeners()[0];
			// Typed events carry the character and VK_UNDEFINED, while pressed and released events
			// carry the key code and CHAR_UNDEFINED, as AWT builds them; code is cast to char
			// here.
			if (id == KeyEvent.KEY_TYPED) {
				handler.keyTyped(new KeyEvent(game, id, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, (char) code));
			} else {
				KeyEvent e = new KeyEvent(game, id, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED);
				if (id == KeyEvent.KEY_PRESSED) {
					handler.keyPressed(e);
				} else {
					handler.keyReleased(e);
				}
			}
		});
	}

	static void press(int code) throws Exception {
		key(KeyEvent.KEY_PRESSED, code);
	}

	static void release(int code) throws Exception {
		key(KeyEvent.KEY_RELEASED, code);
	}

	/**
	 * Press and release both reach the handler before tap returns, so a tapped key is never seen
	 * as held.
	 */
	static void tap(int code) throws Exception {
		press(code);
		release(code);
	}

	/** The colour on screen at a point of the canvas. */
	static Color pixel(int x, int y) throws Exception {
		// Canvas point plus the canvas's screen origin gives the screen point Robot samples.
		Point p = game.getLocationOnScreen();
		return new Robot().getPixelColor(p.x + x, p.y + y);
	}

	static void screen(String what, Color colour) throws Exception {
		// BooleanSupplier cannot throw checked exceptions, so Robot's are wrapped.
		waitFor(what + " screen", () -> {
			try {
				return pixel(100, 500).equals(colour);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}, 3000);
	}

	/** Ends the run in play as a death does, then starts level n through Enter and the level-passed screens. */
	static void play(int n) throws Exception {
		// play(2) runs: death, Enter, Enter, wait for level 1, notifyLevel, Enter, Enter, wait for
		// level 2.
		game.notifyDeath();
		for (int i = 1; i <= n; i++) {
			if (i > 1) {
				game.notifyLevel();
			}
			tap(KeyEvent.VK_ENTER);
			tap(KeyEvent.VK_ENTER);
			// Copy of i because the lambda needs an effectively final local.
			int level = i;
			// Returns only with the player alive and standing, so each test starts from rest.
			waitFor("level " + i, () -> !waiting() && game.getLevel() == level && !dead() && game.getOnGround(), 3000);
		}
	}

	/** A zombie risen by the game from a rise 2 s old, at x and standing on the player's ground. */
	static Entity zombieAt(int x) {
		// With the player standing at y 450 the rise sits at 547, which is 20 above the ground at
		// 567, the same offset as the game's own rises; its zombie then stands at 567 - 117 = 450.
		RiseEntity rise = new RiseEntity(game, "sprites/rise.png", x, player().getY() + 97);
		// Moved back 2000 ms so the rise is already old enough to turn into a zombie.
		rise.time -= 2000;
		game.rising(rise);
		List<Entity> zombies = all(ZombieEntity.class);
		// The zombie made from this rise must be the last one in the list.
		return zombies.get(zombies.size() - 1);
	}

	@Test
	@Order(1)
	void startShowsMenuRulesAndLevelOne() throws Exception {
		assertEquals(800, game.getWidth());
		assertEquals(600, game.getHeight());
		assertEquals("Tester", field("name"));
		screen("menu", MENU);
		tap(KeyEvent.VK_E);
		screen("rules", RULES);
		tap(KeyEvent.VK_ENTER);
		// Enter on the rules screen leaves the game waiting for a key.
		assertTrue(waiting(), "Enter on the rules screen starts nothing");
		tap(KeyEvent.VK_E);
		screen("menu", MENU);
		tap(KeyEvent.VK_ENTER);
		waitFor("level 1", () -> !waiting() && game.getLevel() == 1, 3000);
		assertEquals(250, player().getX());
		assertEquals(1897, first(GateEntity.class).getX());
		// The ground is six platforms at y 567.
		assertEquals(6, all(PlatformEntity.class).stream().filter(p -> p.getY() == 567).count());
	}

	@Test
	void leftRightScrollWallStopsAndPlayerLands() throws Exception {
		game.setWallR(true);
		play(1);
		Entity gate = first(GateEntity.class);
		press(KeyEvent.VK_RIGHT);
		// Holding right scrolls the world: the gate moves while the player stays at x 250, within
		// 1.
		waitFor("scrolling", () -> gate.getX() < 1700, 3000);
		release(KeyEvent.VK_RIGHT);
		assertEquals(250, player().getX(), 1);

		// The wall is the platform whose sprite is 345 px tall.
		Entity wall = all(PlatformEntity.class).stream().filter(p -> p.getSprite().getHeight() == 345).findFirst().get();
		press(KeyEvent.VK_LEFT);
		waitFor("the wall", () -> game.getWallL(), 3000);
		// The wall's x stays the same through 200 ms more of holding left, so scrolling stops at
		// the wall.
		int stopped = wall.getX();
		Thread.sleep(200);
		release(KeyEvent.VK_LEFT);
		assertEquals(stopped, wall.getX());
		assertTrue(player().getX() >= wall.getX() + 33);

		// Lifting the player to y 300 takes it off the ground; it must fall and land back at 450.
		player().setY(300);
		waitFor("falling", () -> !game.getOnGround(), 1000);
		waitFor("landing", () -> game.getOnGround(), 3000);
		assertEquals(450, player().getY());
	}

	@Test
	void spaceJumpsAndLadderClimbs() throws Exception {
		play(1);
		press(KeyEvent.VK_SPACE);
		waitFor("jump", () -> game.getJump(), 1000);
		release(KeyEvent.VK_SPACE);
		waitFor("the player to rise", () -> player().getY() < 450, 1000);
		int top = 450;
		long end = System.currentTimeMillis() + 3000;
		// Samples every millisecond and keeps the smallest y, the top of the jump; ends on landing
		// at 450 or after 3 s.
		while (!(game.getOnGround() && player().getY() == 450) && System.currentTimeMillis() < end) {
			top = Math.min(top, player().getY());
			Thread.sleep(1);
		}
		assertEquals(450, player().getY());
		// For a top at y 355 the rise is 95, which passes; a top at 360 gives 90 and fails.
		assertTrue(450 - top > 90 && 450 - top <= 105, "jumped " + (450 - top));

		Entity ladder = first(LadderEntity.class);
		press(KeyEvent.VK_RIGHT);
		// Walks right until the ladder's x is within 40 px of the player's.
		waitFor("the ladder", () -> ladder.getX() < player().getX() + 40, 3000);
		release(KeyEvent.VK_RIGHT);
		press(KeyEvent.VK_UP);
		waitFor("climbing up", () -> player().getY() < 380, 2000);
		release(KeyEvent.VK_UP);
		// After the key is released, y stays the same over 200 ms, so the player does not fall off
		// the ladder.
		Thread.sleep(50);
		int held = player().getY();
		Thread.sleep(200);
		assertEquals(held, player().getY(), "the ladder holds the player");
		press(KeyEvent.VK_DOWN);
		waitFor("climbing down to the ground", () -> player().getY() >= 450, 2000);
		release(KeyEvent.VK_DOWN);
	}

	@Test
	void shotsFireFacingExpireAndKill() throws Exception {
		play(1);
		// At the start of a level the player faces left, so the first shot must move left.
		press(KeyEvent.VK_E);
		waitFor("a shot", () -> !all(ShotEntity.class).isEmpty(), 2000);
		release(KeyEvent.VK_E);
		Entity shot = first(ShotEntity.class);
		assertTrue(shot.getHorizontalMovement() < 0 && shot.getX() < player().getX(), "fired left, the way the player faces");
		waitFor("the shot to expire", () -> !alive(shot), 1000);
		// A shot is gone no sooner than 250 ms after its time.
		assertTrue(System.currentTimeMillis() - shot.getTime() >= 250);

		press(KeyEvent.VK_RIGHT);
		waitFor("facing right", () -> player().getDirect(), 1000);
		release(KeyEvent.VK_RIGHT);
		int before = score();
		Entity zombie = zombieAt(player().getX() + 100);
		press(KeyEvent.VK_E);
		waitFor("the zombie shot", () -> !alive(zombie), 2000);
		release(KeyEvent.VK_E);
		// A zombie is worth 50 and a plant 300: from 1000 the score goes to 1050, then to 1350.
		assertEquals(before + 50, score());
		assertTrue(all(ShotEntity.class).isEmpty());

		Entity plant = first(PlantEntity.class);
		plant.setX(player().getX() + 100);
		plant.setY(player().getY());
		press(KeyEvent.VK_E);
		waitFor("the plant shot", () -> !alive(plant), 2000);
		release(KeyEvent.VK_E);
		assertEquals(before + 350, score());
		assertTrue(all(ShotEntity.class).isEmpty());
	}

	@Test
	void risesBecomeZombiesThatWalkAndFall() throws Exception {
		play(1);
		waitFor("a rise", () -> !all(RiseEntity.class).isEmpty(), 5000);
		Entity rise = first(RiseEntity.class);
		Entity platform = all(PlatformEntity.class).stream().filter(p -> p.getY() == rise.getY() + 20).findFirst().get();
		waitFor("the rise to turn", () -> !alive(rise), 3000);
		assertTrue(System.currentTimeMillis() - rise.getTime() >= 2000);
		Entity zombie = all(ZombieEntity.class).stream().filter(z -> Math.abs(z.getX() - rise.getX()) < 3).findFirst().get();
		waitFor("the zombie on the platform", () -> ((ZombieEntity) zombie).getGrounded(), 1000);
		assertEquals(platform.getY() - 117, zombie.getY());

		int gap = Math.abs(zombie.getX() - player().getX());
		waitFor("the zombie to walk to the player", () -> Math.abs(zombie.getX() - player().getX()) < gap - 5, 2000);

		zombie.setY(zombie.getY() - 60);
		waitFor("falling", () -> !((ZombieEntity) zombie).getGrounded(), 1000);
		waitFor("landing", () -> ((ZombieEntity) zombie).getGrounded(), 2000);
		assertTrue(all(PlatformEntity.class).stream().anyMatch(p -> p.getY() - 117 == zombie.getY()));
	}

	@Test
	void plantsFireAndTheirShotsVanish() throws Exception {
		play(1);
		Entity plant = first(PlantEntity.class);
		// A plant 200 px to the right and lower at y 560 must fire up and to the left.
		plant.setX(player().getX() + 200);
		plant.setY(560);
		waitFor("a plant shot", () -> !all(PlantShotEntity.class).isEmpty(), 3000);
		Entity fire = first(PlantShotEntity.class);
		assertTrue(fire.getHorizontalMovement() < 0 && fire.getVerticalMovement() < 0, "aimed at the player, above left");
		waitFor("the 3 s life", () -> !alive(fire), 4000);
		long life = System.currentTimeMillis() - fire.getTime();
		// A plant shot that hits nothing lives 3000 ms, with up to 400 ms of slack.
		assertTrue(life >= 3000 && life < 3400, "lived " + life);

		play(1);
		plant = first(PlantEntity.class);
		plant.setX(player().getX() + 60);
		// From y 355, above the player, the plant fires downward and the shot ends on the ground
		// well before its 3 s life.
		plant.setY(355);
		waitFor("a plant shot", () -> !all(PlantShotEntity.class).isEmpty(), 3000);
		Entity low = first(PlantShotEntity.class);
		waitFor("the shot to hit the ground", () -> !alive(low), 3000);
		assertTrue(System.currentTimeMillis() - low.getTime() < 2500);

		play(1);
		press(KeyEvent.VK_RIGHT);
		waitFor("facing right", () -> player().getDirect(), 1000);
		release(KeyEvent.VK_RIGHT);
		plant = first(PlantEntity.class);
		plant.setX(player().getX() + 150);
		plant.setY(player().getY() + 20);
		// Shots present before the plant is moved, so the new shot can be told apart from them.
		List<Entity> old = all(PlantShotEntity.class);
		waitFor("a new plant shot", () -> !old.containsAll(all(PlantShotEntity.class)), 3000);
		Entity aimed = all(PlantShotEntity.class).stream().filter(s -> !old.contains(s)).findFirst().get();
		press(KeyEvent.VK_E);
		waitFor("a shot", () -> !all(ShotEntity.class).isEmpty(), 1000);
		release(KeyEvent.VK_E);
		// The player's shot and the plant's shot must both be gone within 1 s.
		waitFor("the shots to meet", () -> !alive(aimed) && all(ShotEntity.class).isEmpty(), 1000);
	}

	@Test
	void eggAddsFiveHundredOnce() throws Exception {
		play(1);
		int before = score();
		Entity egg = first(EggsEntity.class);
		egg.setX(player().getX());
		egg.setY(player().getY());
		waitFor("the egg", () -> !alive(egg), 1000);
		// Waits 100 ms more so a second award would show in the score.
		Thread.sleep(100);
		assertEquals(before + 500, score());
	}

	@Test
	void touchesCostLivesAndEndInDeath() throws Exception {
		play(1);
		// A new level gives up to 3.5 s without a life being lost.
		waitFor("no invulnerability", () -> !game.getInvin(), 3500);
		Entity plant = first(PlantEntity.class);
		plant.setX(player().getX());
		plant.setY(player().getY());
		waitFor("a life lost to the plant", () -> (Integer) field("lives") == 2, 1000);
		assertTrue(game.getInvin());
		Thread.sleep(100);
		// With two lives the heart at x 66 is drawn and the one at x 106 is not.
		assertEquals(HEART, pixel(66, 26));
		assertFalse(HEART.equals(pixel(106, 26)), "two hearts for two lives");
		// The plant still overlaps the player, yet no life is lost during the invulnerable time.
		Thread.sleep(2300);
		assertEquals(2, field("lives"), "no life is lost for 3 s");
		// Moving the plant far off lets the zombie alone cost the next life.
		plant.setX(-2000);

		waitFor("no invulnerability", () -> !game.getInvin(), 1500);
		Entity zombie = zombieAt(player().getX());
		waitFor("a life lost to the zombie", () -> (Integer) field("lives") == 1, 1000);
		game.removeEntity(zombie);

		waitFor("no invulnerability", () -> !game.getInvin(), 3500);
		plant.setX(player().getX() + 10);
		// A plant below and just to the right of the player fires up at it, and that shot costs
		// the last life.
		plant.setY(player().getY() + 150);
		waitFor("the last life lost to a plant shot", () -> dead(), 3000);
		screen("dead", DEAD);

		endRun(0);
	}

	@Test
	void gatesPassLevelsAndWin() throws Exception {
		play(1);
		for (int level = 1; level <= 3; level++) {
			Entity gate = first(GateEntity.class);
			gate.setX(player().getX());
			gate.setY(player().getY() - 50);
			waitFor("the gate", () -> waiting(), 2000);
			if (level == 3) {
				assertTrue((Boolean) field("won"));
				screen("won", WON);
				break;
			}
			screen("level passed", LEVEL);
			// The game's name table holds the first line of names.txt.
			assertEquals(Files.readAllLines(Path.of("names.txt")).get(0), ((String[]) field("names"))[0]);
			tap(KeyEvent.VK_ENTER);
			Thread.sleep(100);
			// A single Enter on the level-passed screen does not start the next level.
			assertTrue(waiting(), "one Enter only counts");
			tap(KeyEvent.VK_ENTER);
			int next = level + 1;
			waitFor("level " + next, () -> !waiting() && game.getLevel() == next, 3000);
		}
	}

	/** Ends a run that scored score by falling off level 1, with the table 900, 400, 100 stored. */
	static void endRun(int score) throws Exception {
		play(1);
		// A known table is written after play(1), so each run ends against the same three entries.
		Files.writeString(Path.of("names.txt"), "Ann\nBob\nCid\n");
		Files.writeString(Path.of("scores.txt"), "900\n400\n100\n");
		game.scoreCounter(score);
		// y 650 is below the 600 px canvas, so the player falls and dies.
		player().setY(650);
		waitFor("death", () -> dead(), 2000);
		screen("dead", DEAD);
	}

	@Test
	void highScoreEntersTableAtItsPlace() throws Exception {
		endRun(500);
		// 500 is between 900 and 400, so it is put second, Cid's 100 falls off, and the table
		// keeps three entries.
		assertEquals(List.of("Ann", "Tester", "Bob"), Files.readAllLines(Path.of("names.txt")));
		assertEquals(List.of("900", "500", "400"), Files.readAllLines(Path.of("scores.txt")));
		assertEquals(500, field("saveScore"));
	}

	@Test
	void tieDisplacesNothing() throws Exception {
		// 100 equals the last score, so Cid stays and Tester is not added.
		endRun(100);
		assertEquals(List.of("Ann", "Bob", "Cid"), Files.readAllLines(Path.of("names.txt")));
		assertEquals(List.of("900", "400", "100"), Files.readAllLines(Path.of("scores.txt")));
	}

	/** Run in a JVM of its own by escQuits: starts the game, names the player and types Esc. */
	public static void main(String[] args) throws Exception {
		startAndName();
		// The Esc key is sent as a typed event, carrying the Escape character.
		key(KeyEvent.KEY_TYPED, KeyEvent.VK_ESCAPE);
	}

	@Test
	void escQuits() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// Runs this class's main in a new JVM with the same Java and classpath, since quitting
		// ends that JVM; inheritIO shows its output here.
		Process quit = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "GameTest").inheritIO().start();
		try {
			assertTrue(quit.waitFor(20, TimeUnit.SECONDS), "the game is still running");
			// The game must exit by itself within 20 s, with status 0.
			assertEquals(0, quit.exitValue());
		} finally {
			// Kills the child if it is still running, so a failed test leaves no game behind.
			quit.destroyForcibly();
		}
	}
}
