import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferStrategy;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class Game extends Canvas {

	private BufferStrategy strategy;
	private boolean waitingForKeyPress = true;
	private boolean rules = false;
	private boolean leftPressed = false;
	private boolean rightPressed = false;
	private boolean firePressed = false;
	private boolean upPressed = false;
	private boolean downPressed = false;
	private boolean spacePressed = false;
	private boolean gameRunning = true;
	private ArrayList entities = new ArrayList(); //loads of Entity objects
	private ArrayList removeEntities = new ArrayList(); //Entities to remove next loop
	private Entity player;
	private Entity back; //background
	private double moveSpeed = 400; //horizontal speed
	private double vertSpeed = 200; //vertical speed
	private double zomSpeed = 50; //zombie horizontal speed
	private long lastFire = 0;
	private long firingInterval = 700;
	private String message = "";
	private boolean logicRequiredThisLoop = false;
	private volatile boolean startRequested = false; //Enter asked the game loop to start the next level

	private long lastSpawn = 0;
	private long spawnInterval = 2000;
	private long risingInterval = 2000;

	private boolean climb = false;
	private int startY = 0;
	private boolean jump = false;
	private boolean wallR = false;
	private boolean wallL = false;
	private boolean onGround = false;

	private long plantLastFire = 0;
	private long plantFiringInterval = 2000;

	private int score = 0;
	private int level = 0;
	private int lives = 3;
	private String scoreDisplay = "";
	private boolean invin = false;
	private long invinTime = 0;
	private int mode = 0;
	private boolean won = false;
	private boolean dead = false;
	private String[] names = new String[3];
	private String[] highs = new String[3];
	private int[] intHighs = new int[3];
	private String name = "";
	private int saveScore = 0;
	private double shotSpeed = 500;


	// getters and setters as follows:
		public int getLevel() {
		    return level;
	    }

	public void setWallR(boolean wallR) {
	    this.wallR = wallR;
	}

	public void setWallL(boolean wallL) {
		this.wallL = wallL;
	}

	public boolean getWallR() {
		return wallR;
	}

	public boolean getWallL() {
	    return wallL;
    }

	public void setOnGround(boolean onGround) {
		this.onGround = onGround;
	}


	public boolean getOnGround() {
	    return onGround;
    }

    public boolean getInvin() {
	    return invin;
    }

	public void setClimb(boolean climb) {
		this.climb = climb;
	}

	public boolean getClimb() {
	    return climb;
    }

    public void setJump(boolean jump) {
	    this.jump = jump;
    }

    public boolean getJump() {
	    return jump;
    }

    public void scoreCounter(int scoreChange) {
	    score += scoreChange;
    }

    public void notifyEnemyKilled(Entity other) {
		if (other instanceof ZombieEntity) {
		    scoreCounter(50);
		}
		if (other instanceof PlantEntity) {
			scoreCounter(300);
		}
    }

    public void zombieMove(Entity e) {
		// When the x positions are equal the zombie stops rather than jittering. It falls at
		// vertSpeed until something marks it grounded.
		if (player.getX() < e.getX()) {
			e.setHorizontalMovement(-zomSpeed);
		} else if (player.getX() > e.getX()) {
			e.setHorizontalMovement(zomSpeed);
		} else {
			e.setHorizontalMovement(0);
		}
		if (!((ZombieEntity) e).getGrounded()) {
			e.setVerticalMovement(vertSpeed);
		} else {
			e.setVerticalMovement(0);
		}
    }

    public void plantTryToFire(Entity e) {
		long hor2 = 0;
		long vert2 = 0;
		double a = 0;
		double b = 0;

		if (player.getX() < e.getX()) {
			a = e.getX() - player.getX();
		} else if (player.getX() > e.getX()) {
			a = player.getX() - e.getX();
		}
		if (player.getY() < e.getY()) {
		    b = e.getY() - player.getY();
		} else if (player.getY() > e.getY()) {
			b = player.getY() - e.getY();
		}
		// a and b are absolute distances, so the angle is always in the first quadrant and the
		// sign of each part is applied by the branches below. Example: player 300 left and 400
		// below gives h of about 0.927, hor2 = (long)(150 * 0.6) = 90 and vert2 = (long)(150 *
		// 0.8) = 120, so the shot moves at -90, +120. The aim is worked out before the cooldown
		// check, so it runs every call even when no shot follows.
		double h = Math.atan2(b, a);
		hor2 = (long) (150 * Math.cos(h));
		vert2 = (long) (150 * Math.sin(h));
		if (System.currentTimeMillis() - plantLastFire < plantFiringInterval) {
			return;
		}
		// Only the four strict quadrants fire. If the player shares the plant's x or y exactly, no
		// shot is made and plantLastFire is left alone, so the plant can fire on the next frame
		// the player leaves that line.
		if (player.getX() < e.getX() && player.getY() > e.getY()) {
			plantLastFire = System.currentTimeMillis();
			PlantShotEntity shot = new PlantShotEntity(this, "sprites/fire.png", e.getX() + 10, e.getY() - 30, -hor2, vert2);
			entities.add(shot);
		} else if (player.getX() > e.getX() && player.getY() > e.getY()) {
			plantLastFire = System.currentTimeMillis();
			PlantShotEntity shot = new PlantShotEntity(this, "sprites/fire.png", e.getX() + 10, e.getY() - 30, hor2, vert2);
			entities.add(shot);
		} else if (player.getX() > e.getX() && player.getY() < e.getY()) {
			plantLastFire = System.currentTimeMillis();
			PlantShotEntity shot = new PlantShotEntity(this, "sprites/fire.png", e.getX() + 10, e.getY() - 30, hor2, -vert2);
			entities.add(shot);
		} else if (player.getX() < e.getX() && player.getY() < e.getY()) {
			plantLastFire = System.currentTimeMillis();
			PlantShotEntity shot = new PlantShotEntity(this, "sprites/fire.png", e.getX() + 10, e.getY() - 30, -hor2, -vert2);
			entities.add(shot);
		}
    }

    public void rising(Entity e) {
		// A rise turns into a zombie once risingInterval ms have passed since its getTime() value.
		// Before that it is left untouched.
		if (System.currentTimeMillis() - e.getTime() < risingInterval) {
		    return;
		}
	    ZombieEntity zomb = new ZombieEntity(this, "sprites/zombieR.png", e.getX(), e.getY() + e.getSprite().getHeight());
	    // The zombie's bottom ends up one pixel below the rise's bottom. Since spawner sets the
	    // rise's bottom to the platform's top, the zombie overlaps the platform by one pixel.
	    zomb.setY((zomb.getY() - zomb.getSprite().getHeight()) + 1);
	    entities.add(zomb);
	    removeEntity(e);
    }

    public void spawner(Entity e) {
		int a = 1 +(int) ((Math.random() * (e.getSprite().getWidth())));
		// lastSpawn is shared by every platform, so at most one rise appears per spawnInterval
		// across the whole level. The random offset a runs from 1 to the platform width.
		if (System.currentTimeMillis() - lastSpawn < spawnInterval) {
			return;
		}
		lastSpawn = System.currentTimeMillis();
		RiseEntity rise = new RiseEntity(this, "sprites/rise.png", e.getX() + a, e.getY());
		// The rise is lifted by its own height so that its bottom edge rests on the platform's top
		// edge.
		rise.setY(e.getY() - rise.getSprite().getHeight());
		if(e.getX() <= rise.getX() && e.getX()+ e.getSprite().getWidth() >= rise.getX()+ rise.getSprite().getWidth()) {
			for(int i = 0; i < entities.size(); i++) {
				Entity other = (Entity) entities.get(i);
				if(e instanceof RiseEntity && rise.collidesWith(other)) {
			}

		}
		entities.add(rise);

	}

    }

    public Game() {
		// create a frame to contain our game
		JFrame container = new JFrame("Goblins and Ghouls");
		// get hold the content of the frame
		JPanel panel = (JPanel) container.getContentPane();
		// set up the resolution of the game
		panel.setPreferredSize(new Dimension(800,600));
		// A null layout is needed so that setBounds below decides where the canvas sits.
		panel.setLayout(null);
		// setup our canvas size and put it into the content of the frame
		setBounds(0,0,800,600);
		panel.add(this);
		// Tell AWT not to bother repainting our canvas since we're
		// going to do that our self in accelerated mode
		setIgnoreRepaint(true);

		// The frame must be packed and visible before createBufferStrategy, which needs a
		// displayable component.
		container.pack();
		container.setResizable(false);
		container.setVisible(true);

		// add a window listener so that close button on our window works
		container.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});

		// add a key input system that allows us to respond to key pressed/released event
		addKeyListener(new KeyInputHandler());

		// request the keyboard focus so that our key events are handled by our canvas
		requestFocus();

		// create the buffering strategy which allows us to do accelerated rendering
		createBufferStrategy(2);
		strategy = getBufferStrategy();

		// initialise the entities in our game so there's something to draw

		initEntities();

		// showInputDialog returns null if the dialog is cancelled, and that value is stored as the
		// player's name.
		name = JOptionPane.showInputDialog("What is your name? ");
		// start the main game loop, note: this method never returns
		gameLoop();

    }

	private void initEntities() {
		// create the background and the player
		back = new BackEntity(this, "sprites/main.png", 0, 0);
		// Entities are drawn in list order, so the background must be added first to stay
		// underneath everything else.
		entities.add(back);
		player = new PlayerEntity(this, "sprites/stand.png", 250, 450);
		entities.add(player);
		//platforms
		for (int i = 0; i < 6; i++) {
			// Six ground platforms 345 px apart cover x from 0 to 1725. The blocks at -488 and
			// 2000 keep the level closed at both ends.
			PlatformEntity platforms = new PlatformEntity(this, "sprites/platform.png", (i * 345), 567);
			entities.add(platforms);
		}
		PlatformEntity platforms = new PlatformEntity(this, "sprites/platform.png", (468), 356);
		entities.add(platforms);
		PlatformEntity platforms1 = new PlatformEntity(this, "sprites/platform.png", (813), 356);
		entities.add(platforms1);
		PlatformEntity platforms2 = new PlatformEntity(this, "sprites/platform.png", (1157), 333);
		entities.add(platforms2);
		PlatformEntity platforms3 = new PlatformEntity(this, "sprites/platform.png", (1054), 147);
		entities.add(platforms3);
		PlatformEntity platforms4 = new PlatformEntity(this, "sprites/platformSide.png", 0, 223);
		entities.add(platforms4);
		//plant
		PlantEntity plants = new PlantEntity(this, "sprites/Plant.png", 1018, 265);
		entities.add(plants);
		//ladders
		LadderEntity ladder = new LadderEntity(this, "sprites/ladder.png", 432, 323);
		entities.add(ladder);
		LadderEntity ladder1 = new LadderEntity(this, "sprites/ladder2.png", 1400, 139);
		entities.add(ladder1);
		//eggs
		EggsEntity egg = new EggsEntity(this, "sprites/egg.png", 1080, 105);
		entities.add(egg);
		//gate
		GateEntity gate = new GateEntity(this, "sprites/gate.png", 1897, 381);
		entities.add(gate);
		//blocks at both ends of the level
		BackEntity block = new BackEntity(this, "sprites/block.png", -488, 0);
		entities.add(block);
		BackEntity block2 = new BackEntity(this, "sprites/block.png", 2000, 0);
		entities.add(block2);
    }
    private void initEntities2() {
    back = new BackEntity(this, "sprites/main.png", 0, 0);
    entities.add(back);
		player = new PlayerEntity(this, "sprites/stand.png", 250, 450);
		entities.add(player);
		//platforms
		for (int i = 0; i < 6; i++) {
			PlatformEntity platforms = new PlatformEntity(this, "sprites/platform.png", (i * 345), 568);
			entities.add(platforms);
		}
		PlatformEntity platforms = new PlatformEntity(this, "sprites/platform.png", (652), 366);
		entities.add(platforms);
  		PlatformEntity platforms1 = new PlatformEntity(this, "sprites/platform.png", (1060), 367);
  		entities.add(platforms1);
    	PlatformEntity platforms2 = new PlatformEntity(this, "sprites/platform.png", (1438), 228);
    	entities.add(platforms2);
    	PlatformEntity platforms3 = new PlatformEntity(this, "sprites/platformSide.png", 0, 228);
		entities.add(platforms3);
		PlatformEntity platforms5 = new PlatformEntity(this, "sprites/platformSide.png", 1030, 367);
		entities.add(platforms5);
		//ladders
		for (int i = 0; i < 8; i++) {
		// The ladder is built from 8 segments 29 px apart, so the lowest one starts at y = 337 + 7
		// * 29 = 540.
		LadderEntity ladder = new LadderEntity(this, "sprites/ladder3.png", 992, 337 + i * 29);
		entities.add(ladder);
	}
		for (int i = 0; i < 11; i++) {
			// 11 segments 29 px apart, so the lowest one starts at y = 199 + 10 * 29 = 489.
			LadderEntity ladder1 = new LadderEntity(this, "sprites/ladder3.png", 1404, 199 + i*29);
			entities.add(ladder1);
		}
    	//eggs
    	EggsEntity egg = new EggsEntity(this, "sprites/egg.png", 656, 342);
    	entities.add(egg);
		EggsEntity egg2 = new EggsEntity(this, "sprites/egg.png", 1063, 543);
		entities.add(egg2);
		EggsEntity egg3 = new EggsEntity(this, "sprites/egg.png", 1758, 205);
		entities.add(egg3);
  		//gate
  		GateEntity gate = new GateEntity(this, "sprites/gate.png", 1897, 385);
  		entities.add(gate);
		//blocks at both ends of the level
		BackEntity block = new BackEntity(this, "sprites/block.png", -488, 0);
		entities.add(block);
		BackEntity block2 = new BackEntity(this, "sprites/block.png", 2000, 0);
		entities.add(block2);

		}
	private void initEntities3() {
	back = new BackEntity(this, "sprites/main.png", 0, 0);
	entities.add(back);
		//plant
		PlantEntity plants = new PlantEntity(this, "sprites/Plant.png", 1018, 410);
		entities.add(plants);	
		player = new PlayerEntity(this, "sprites/stand.png", 250, 450);
		entities.add(player);
		//platforms
		PlatformEntity platforms = new PlatformEntity(this, "sprites/platform.png", 29, 567);
		entities.add(platforms);
		PlatformEntity platforms1 = new PlatformEntity(this, "sprites/platform.png", 373, 535);
		entities.add(platforms1);
			PlatformEntity platforms2 = new PlatformEntity(this, "sprites/platform.png", (717), 502);
			entities.add(platforms2);
		PlatformEntity platforms6 = new PlatformEntity(this, "sprites/platform.png", (1061), 502);
		entities.add(platforms6);
			PlatformEntity platforms3 = new PlatformEntity(this, "sprites/platform.png", (1404), 535);
			entities.add(platforms3);
		PlatformEntity platforms7 = new PlatformEntity(this, "sprites/platform.png", (1730), 572);
		entities.add(platforms7);
			PlatformEntity platforms4 = new PlatformEntity(this, "sprites/platformSide.png", 0, 259);
			entities.add(platforms4);
		PlatformEntity platforms8 = new PlatformEntity(this, "sprites/platformSide.png", 765, -9);
		entities.add(platforms8);
			PlatformEntity platforms5 = new PlatformEntity(this, "sprites/platformSide.png", 986, -9);
			entities.add(platforms5);
				//ladder 
				for (int i = 0; i < 8; i++) {
					LadderEntity ladder = new LadderEntity(this, "sprites/ladder3.png", 878, 272 + i * 29);
					entities.add(ladder);
				}
				//egg
				EggsEntity egg = new EggsEntity(this, "sprites/egg.png", 884, 229);
				entities.add(egg);
				//gate
				GateEntity gate = new GateEntity(this, "sprites/gate.png", 1897, 383);
				entities.add(gate);
	//blocks at both ends of the level
	BackEntity block = new BackEntity(this, "sprites/block.png", -488, 0);
	entities.add(block);
	BackEntity block2 = new BackEntity(this, "sprites/block.png", 2000, 0);
	entities.add(block2);
	}
    public void removeEntity(Entity entity) { //Remove an entity from the game.
	// Removal is deferred so that the lists being looped over in gameLoop never shrink mid-loop.
	// Marked entities are dropped after the collision pass of the current frame.
	removeEntities.add(entity);
    }

	public void notifyDeath() {
		//Why we are dead
		message = "You DEAD!  Try again?  Score: " + score;
		orderScores();
		// level is reset to 0 so that the next Enter raises it to 1 and loads the first layout.
		level = 0;
		lives = 3;
		dead = true;
		entities.clear();
		waitingForKeyPress = true;
	}

	public void lifeLost() {
		lives--;
		invin = true;
		invinTime = System.currentTimeMillis();
		// Every lost life starts 3000 ms of invulnerability, measured by checkInvin. At zero lives
		// the game resets through notifyDeath.
		if (lives < 1) {
			notifyDeath();
		}
	}

	public void notifyLevel() { //Level passed message
		entities.clear();
		readScores();
		message = "Youve passed level " + level;
		mode = 1;
		waitingForKeyPress = true;
	}

	public void notifyWin() {
		//winner
		level = 0;
		lives = 3;
		mode = 1;
		won = true;
		orderScores();
		entities.clear();
		waitingForKeyPress = true;
	}

	public void checkInvin() {
		// Invulnerability lasts 3000 ms from the time stored in lifeLost.
		if (System.currentTimeMillis() - invinTime < 3000) {
			return;
		}
		invin = false;
	}

	public void readScores() { //read arrays of names and scores from files
		int counter = 0;
		try {
			BufferedReader in = new BufferedReader(new FileReader("names.txt"));
			// The line count is found by reading to the end and then resetting. This only works
			// while the file fits in the 32767 character mark limit; beyond that, reset throws and
			// the catch prints the error. The arrays hold three entries, so a longer file also
			// ends up in the catch, with the earlier entries already filled.
			in.mark(32767);
			while (in.readLine() != null) {
				counter++;
			}

			in.reset();

			for (int i = 0; i < counter; i++) {
				names[i] = in.readLine();
			}

			in.close();
		} catch (Exception e) {
			System.out.println("File Names Input Error");
		}

		int scoreCounter = 0;
		try {
			BufferedReader in = new BufferedReader(new FileReader("scores.txt"));
			in.mark(32767);
			while (in.readLine() != null) {
				scoreCounter++;
			}

			in.reset();

			for (int i = 0; i < scoreCounter; i++) {
				highs[i] = in.readLine();
			}

			in.close();
		} catch (Exception e) {
			System.out.println("File Scores Input Error");
		}

	}

	public void outScores() { //writes arrays to files
		try {
			int i = 0;
			BufferedWriter out = new BufferedWriter(new FileWriter("names.txt"));
			while(i < names.length) {
				out.write(names[i]);
				out.newLine();
				i++;
			}
			out.close();
		} catch (Exception e) {
			System.out.println("File Output Error");
		}
		try {
			int i = 0;
			BufferedWriter out = new BufferedWriter(new FileWriter("scores.txt"));
			while(i < names.length) {
				out.write(highs[i]);
				out.newLine();
				i++;
			}
			out.close();
		} catch (Exception e) {
			System.out.println("File Output Error");
		}
	}

	public void orderScores() {
		readScores();
		for (int i = 0; i < highs.length; i++) {
			// Every entry of highs must hold an integer string at this point.
			intHighs[i] = Integer.parseInt(highs[i]);
		}
		// Ties do not displace a stored score, since every test is strict. Example: 500, 300, 100
		// with score 400 becomes 500, 400, 300, and the names shift the same way.
		if (score > intHighs[0]) {
			intHighs[2] = intHighs[1];
			intHighs[1] = intHighs[0];
			intHighs[0] = score;
			names[2] = names[1];
			names[1] = names[0];
			names[0] = name;
			for (int i = 0; i < highs.length; i++) {
				highs[i] = Integer.toString(intHighs[i]);
			}
			outScores();
		}
		else if (score > intHighs[1]) {
			intHighs[2] = intHighs[1];
			intHighs[1] = score;
			names[2] = names[1];
			names[1] = name;
			for (int i = 0; i < highs.length; i++) {
				highs[i] = Integer.toString(intHighs[i]);
			}
			outScores();
		}
		else if (score > intHighs[2]) {
			intHighs[2] = score;
			names[2] = name;
			for (int i = 0; i < highs.length; i++) {
				highs[i] = Integer.toString(intHighs[i]);
			}
			outScores();
		}
		// saveScore keeps the last non-zero score, and score is reset to 0 for the next run.
		if (score != 0) {
			saveScore = score;
		}
		score = 0;
	}
	public void tryToFire() {
	//Attempt to fire a shot.
	if (System.currentTimeMillis() - lastFire < firingInterval) { //firerate
	    return;
	}
	//If we waited long enough, create the shot entity, and record the time.
	lastFire = System.currentTimeMillis();
		if (player.getDirect() == true) {
			// The shot starts 5 px clear of the player's facing edge so that it does not begin
			// overlapping the player.
			ShotEntity shot = new ShotEntity(this, "sprites/shot.png", player.getX()+player.getSprite().getWidth()+5, player.getY());
			shot.setHorizontalMovement(shotSpeed);
			entities.add(shot);
		} else if (player.getDirect() == false) {
			ShotEntity shot = new ShotEntity(this, "sprites/shot.png", player.getX() - 5, player.getY());
			shot.setHorizontalMovement(-shotSpeed);
			entities.add(shot);
		}
    }

    /**
	 * The main game loop. This loop is running during all game play as
	 * it is responsible for the following activities:
	 * <p>
	 * - Working out the speed of the game loop to update moves
	 * - Moving the game entities
	 * - Drawing the screen contents (entities, text)
	 * - Updating game events
	 * - Checking Input
	 * <p>
	 */
	public void gameLoop() {
		long lastLoopTime = System.currentTimeMillis();

		// keep the loop running while the game runs
		while (gameRunning) {
			// work out how long its been since the last update, this
			// will be used to calculate how far the entities should
			// move this loop
			long delta = System.currentTimeMillis() - lastLoopTime;
			lastLoopTime = System.currentTimeMillis();

			// a level started by Enter is built here, so that only this thread changes the entity list
			if (startRequested) {
				startRequested = false;
				level++;
				startGame();
				waitingForKeyPress = false;
			}

			// Get hold of a graphics context for the accelerated surface and blank it out
			Graphics2D g = (Graphics2D) strategy.getDrawGraphics();
			g.setColor(Color.black);
			g.fillRect(0,0,800,600);

			// move and scroll each entity while playing,
			// then draw them all
			if (!waitingForKeyPress) {
			    won = false;
			    dead = false;
				for (int i = 0; i < entities.size(); i++) {
				    Entity ent = (Entity) entities.get(i);
					ent.move(delta);
				    ent.scroll(delta);
				}
			}
			for (int i = 0; i < entities.size(); i++) {
			    Entity ent = (Entity) entities.get(i);
				ent.draw(g);
			}

			scoreDisplay = "Score: " + score;
			g.setColor(Color.white);
			g.drawString(scoreDisplay, 750-g.getFontMetrics().stringWidth(scoreDisplay),50);


			if (!waitingForKeyPress) {
				// one heart per remaining life

				if (lives == 1) {
			   	BackEntity heart = new BackEntity(this, "sprites/heart.png", 10, 10);
			   	heart.draw(g);
				} else if (lives == 2) {
					 BackEntity heart = new BackEntity(this, "sprites/heart.png", 10, 10);
				   heart.draw(g);
					 BackEntity heart2 = new BackEntity(this, "sprites/heart.png", 50, 10);
				   heart2.draw(g);
				} else if (lives == 3) {
					 BackEntity heart = new BackEntity(this, "sprites/heart.png", 10, 10);
				   heart.draw(g);
					 BackEntity heart2 = new BackEntity(this, "sprites/heart.png", 50, 10);
				   heart2.draw(g);
					 BackEntity heart3 = new BackEntity(this, "sprites/heart.png", 90, 10);
				   heart3.draw(g);
				}
				if (invin) {
				BackEntity invinSprite = new BackEntity(this, "sprites/invin.png", 300, 10);
			    invinSprite.draw(g);
				}

			}
			// brute force collisions, compare every entity
			// against every other entity. If any of them
			// collide notify both entities that the collision
			// has occurred
			for (int i=0;i<entities.size();i++) {
				// Starting j at i + 1 tests each pair once, and both sides are told about the hit.
				// Entities added during this pass are included because size() is read again on
				// every step.
				for (int j=i+1;j<entities.size();j++) {
					Entity me = (Entity) entities.get(i);
					Entity him = (Entity) entities.get(j);

					if (me.collidesWith(him)) {
						me.collidedWith(him);
						him.collidedWith(me);
					}
				}
			}

			// remove any entity that has been marked for clear up
			entities.removeAll(removeEntities);
			removeEntities.clear();

			// if we're waiting for a key press then draw the
			// current screen
			if (waitingForKeyPress && !rules && mode == 0 && !dead) {
			    BackEntity menuSprite = new BackEntity(this, "sprites/menue.png", 0, 0);
			    menuSprite.draw(g);
			    g.drawString(message,(800-g.getFontMetrics().stringWidth(message))/2,250);
			} else if (waitingForKeyPress && !rules && won) {
			    BackEntity win = new BackEntity(this, "sprites/won.png", 0, 0);
			    win.draw(g);
			    g.setColor(Color.black);
			    g.drawString("Your score: " + saveScore,320, 400);
			    for (int i = 0; i < names.length; i++) {
					g.drawString(i+1 + "~ " + names[i] + " : " + highs[i], 330, 300 + (i*30));
			    }
			} else if (waitingForKeyPress && !rules && dead) {
			    BackEntity deadSprite = new BackEntity(this, "sprites/dead.png", 0, 0);
			    deadSprite.draw(g);
			    g.setColor(Color.black);
				g.drawString("Your score: " + saveScore,320, 400);
				for (int i = 0; i < names.length; i++) {
				   g.drawString(i+1 + "~ " + names[i] + " : " + highs[i], 330, 300 + (i*30));
				}
			} else if (waitingForKeyPress && rules) {
				BackEntity rulesSprite = new BackEntity(this, "sprites/rules.png", 0, 0);
				rulesSprite.draw(g);
			} else if (waitingForKeyPress && !rules && mode == 1) {
				BackEntity levelSprite = new BackEntity(this, "sprites/level.png", 0, 0);
				levelSprite.draw(g);
			    g.setColor(Color.black);
			    g.drawString("Your score: " + score,320, 400);
			    for (int i = 0; i < names.length; i++) {
					g.drawString(i+1 + "~ " + names[i] + " : " + highs[i], 330, 300 + (i*30));
			    }
			}
			// finally, we've completed drawing so clear up the graphics
			// and flip the buffer over
			g.dispose();
			strategy.show();

			// resolve the movement of the player. First assume the player
			// isn't moving. If a cursor key is pressed then
			// update the movement appropriately
			player.setHorizontalMovement(0);
			player.setVerticalMovement(0);


			// Left and right take priority over climbing, and only one of these four moves applies
			// per frame.
			if ((leftPressed) && (!rightPressed) && !wallL) {
				player.setHorizontalMovement(-moveSpeed);
			} else if ((rightPressed) && (!leftPressed) && !wallR) {
				player.setHorizontalMovement(moveSpeed);
			} else if ((upPressed) && (!downPressed) && (climb)) {
				player.setVerticalMovement(-vertSpeed);
			} else if ((downPressed) && (!upPressed) && (climb)) {
				player.setVerticalMovement(vertSpeed);
			}
			// Falling overrides any vertical move set above whenever the player is neither
			// grounded nor on a ladder.
			if ((!onGround) && (!climb)) {
				player.setVerticalMovement(vertSpeed);
			}
			if ((spacePressed) && (onGround)) {
				jump = true;
				startY = player.getY();
			}
			if (jump) {
				player.jumping(startY);
			}
			// Jumping off a wall pushes the player 3 px away from it and clears the wall flag so
			// the same wall does not block the next frame.
			if (jump && wallR) {
				player.setX(player.getX() - 3);
				player.setVerticalMovement(-vertSpeed);
				wallR = false;
			} else if (jump && wallL) {
				player.setX(player.getX() + 3);
				player.setVerticalMovement(-vertSpeed);
				wallL = false;
				System.out.println("jummped on wallL");
			} else if (jump) {
				player.setVerticalMovement(-vertSpeed);
			}

			//Key held.
			if (firePressed) {//Allow fast continuous shots. Not impossibly fast.
				tryToFire();
			}

			if (invin) {
			    checkInvin();
			}

			// The background scrolls opposite to the player, and every entity copies that value
			// below so the whole level shifts together.
			back.setHorizontalMovement2(-player.getHorizontalMovement());
			if (!waitingForKeyPress) {
				for (int i=0;i<entities.size();i++) {
						Entity e = (Entity) entities.get(i);
						e.setHorizontalMovement2(back.getHorizontalMovement2());
						if (e instanceof PlatformEntity) {
							// one in seven chance to try spawning on this platform
							if (1 +(int) ((Math.random() * (7))) == 1) {
								spawner(e);
							}
						} else if (e instanceof RiseEntity) {
							rising(e);
						} else if (e instanceof ZombieEntity) {
							zombieMove(e);
							// Same touch cycle as the player: a zombie that touched nothing this
							// frame is no longer grounded, so zombieMove makes it fall.
							if (!e.getTouch()) {
								((ZombieEntity) e).setGrounded(false);
							}
							e.setTouch2(e.getTouch());
							e.setTouch(false);
							e.spriteChange();
						} else if (e instanceof PlayerEntity) {
							e.spriteChange();
						} else if (e instanceof PlantEntity) {
							// A plant only aims while the player is inside a 400 px box around it
							// on both axes.
							if ((player.getX() > e.getX() - 400) && (player.getX() < e.getX() + 400) && ((player.getY() < e.getY() + 400)) && (player.getY() > e.getY() - 400)) {
							plantTryToFire(e);
							}
					    }
				}
			}
			// climb must be set again by a ladder collision on every frame. Otherwise up and down
			// stop working.
			climb = false;
			// Touch flags are set by collisions earlier in this frame. If nothing set the player's
			// flag, the player is treated as airborne on the next frame. The flag is copied to
			// touch2 and cleared so that each frame starts fresh.
			if (!player.getTouch()) {
				onGround = false;
			}

			player.setTouch2(player.getTouch());
			player.setTouch(false);
			// The canvas is 600 px high, so this triggers after the player has fallen well past
			// the bottom of the screen.
			if (player.getY() > 800) {
				notifyDeath();
			}
			// pause for 10 milliseconds between frames
			try { Thread.sleep(10); } catch (Exception e) {}
		}
	}

	private void startGame() {
		// clear out any existing entities and initialise a new set
		entities.clear();
		// Level 1 and 2 have their own layouts. Every other value, including 3, loads the third
		// layout.
		if(level == 1) {
			initEntities(); //the level
		} else if(level == 2) {
			initEntities2();
		} else {
			initEntities3();
		}

		// blank out any keyboard settings we might currently have
		leftPressed = false;
		rightPressed = false;
		firePressed = false;
		upPressed = false;
		downPressed = false;
		spacePressed = false;
		// and any wall met in the run before
		wallR = false;
		wallL = false;
	}

	/**
	 * A class to handle keyboard input from the user. The class
	 * handles both dynamic input during game play, i.e. left/right
	 * and shoot, and more static type input (i.e. press a key to
	 * continue)
	 */
	private class KeyInputHandler extends KeyAdapter {
		/** The number of key presses we've had while waiting for a key press */
		private int pressCount = 1;

		/**
		 * Notification from AWT that a key has been pressed. Note that
		 * a key being pressed is equal to being pushed down but *NOT*
		 * released. Thats where keyTyped() comes in.
		 *
		 * @param e The details of the key that was pressed
		 */
		public void keyPressed(KeyEvent e) {
			// if we're waiting for a key press then we don't
			// want to do anything with just a "press"
			if (waitingForKeyPress) {
				return;
			}

			if (e.getKeyCode() == KeyEvent.VK_LEFT) {
				leftPressed = true;
			}
			if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
				rightPressed = true;
			}
			if (e.getKeyCode() == KeyEvent.VK_SPACE) {
				spacePressed = true;
			}
			if (e.getKeyCode() == KeyEvent.VK_UP) {
				upPressed = true;
			}
			if (e.getKeyCode() == KeyEvent.VK_DOWN) {
				downPressed = true;
			}
			if (e.getKeyCode() == KeyEvent.VK_E) {
				firePressed = true;
			}
		}

		/**
		 * Notification from AWT that a key has been released.
		 *
		 * @param e The details of the key that was released
		 */
		public void keyReleased(KeyEvent e) {
			// while waiting for a key press, Enter starts the next
			// level and E toggles the rules screen
			if (waitingForKeyPress) {
				if ((e.getKeyCode() == KeyEvent.VK_ENTER) && (rules == false)) {
					// pressCount starts at 1, so the first Enter starts a level. After that it is
					// 0, so on later waiting screens the first Enter only counts and the second
					// one starts.
					if (pressCount == 1) {
						// start the next level, which the game loop builds
						startRequested = true;
						pressCount = 0;
					} else {
						// otherwise just count the press
						pressCount++;
					}
				} else if (e.getKeyCode() == KeyEvent.VK_E) {
					if (rules == false) {
						rules = true;
					} else if (rules == true) {
						rules = false;
					}
				}
				return;
			}

			if (e.getKeyCode() == KeyEvent.VK_LEFT) {
				leftPressed = false;
			}
			if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
				rightPressed = false;
			}
			if (e.getKeyCode() == KeyEvent.VK_SPACE) {
				spacePressed = false;
			}
			if (e.getKeyCode() == KeyEvent.VK_UP) {
				upPressed = false;
			}
			if (e.getKeyCode() == KeyEvent.VK_DOWN) {
				downPressed = false;
			}
			if (e.getKeyCode() == KeyEvent.VK_E) {
				firePressed = false;
			}
		}

		/**
		 * Notification from AWT that a key has been typed. Note that
		 * typing a key means to both press and then release it.
		 *
		 * @param e The details of the key that was typed.
		 */
		public void keyTyped(KeyEvent e) {
			// if we hit escape, then quit the game
			if (e.getKeyChar() == KeyEvent.VK_ESCAPE) {
				System.exit(0);
			}
		}
	}

	/**
	 * The entry point into the game. We'll simply create an
	 * instance of class which will start the display and game
	 * loop.
	 *
	 * @param argv The arguments that are passed into our game
	 */
	public static void main(String argv[]) {
		new Game();
	}

}
