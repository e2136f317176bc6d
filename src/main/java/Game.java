/*
 * Holds the whole game state in static fields and steers it. The constructor measures the canvas,
 * maps key codes, builds the three menus and draws the first piece. A canvas forwards paint and
 * key events to the static paint, keyPressed and keyReleased, which choose between textbox, menu
 * and play by testing textboxshowing first and then menushowing. run polls every 100 ms to repaint
 * on request, repeat a held game key and load texts. Menu actions call newGame, storageAction,
 * itIsReady and the show methods, which set flags and the current menu and then repaint.
 */
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Game keeps track of the game state and handles the key events.
 */
public class Game implements Runnable{
	//keys
	protected static int fireKey ;
	protected static int leftKey;
	protected static int rightKey ;
	protected static int upKey ;
	protected static int downKey ;
	protected static int gameaKey;
    protected static int gamebKey ;

	/**
	 * Design size of the screen art; on a larger canvas the spare width and height are halved into
	 * hmargin and vmargin, e.g. a 240-wide canvas gives hmargin (240-176)/2 = 32.
	 */
	public static final int WIDTH = 176;
	public static final int HEIGHT = 208;
	
	//containers
    protected static MIDlet midlet;
	protected static Display display;
    static String displaymessage;
    static String message;
    static int maxx;
    static int maxy;
    static int hmargin = 0; //horizontal center space
    static int vmargin = 0;
    /**
     * Number of sky bands minus one; paint draws fades+1 bands, each gap pixels tall.
     */
    static int fades = 20;
    public static boolean gameover = true;
    public static boolean running;
    public static boolean painting;
    public static boolean textboxshowing;
    public static boolean menushowing = true;
    private static Image bi;
    static final String[] pharaos = {
    	"Khnum",
    	"Am\u00fbn",
    	"Horus",
    	"Isis",
    	"Lapis Lazul",
    	"Osiris",
    	"Dudimose",
    	"Akhenaten"
    };
    static HighScores highscores;
    static Clock kello;
	static Piece piece;
    static PieceFactory pfactory;
	static Stage stage;
    /**
     * Set by requestRepaint and cleared by run, which then repaints the canvas, so code such as
     * nextPiece only flags the need for a repaint.
     */
    static boolean repaint;
    static boolean loadtexts;
    /**
     * Time a game key went down, or 0 when none is held; with lastkey it drives the key repeat in
     * run.
     */
    static long keydown = 0;
    static Canvas canvas;
    static Menu menu;
    static int score = 0;
    static int lastkey;
    
	static int gap;

	final static int bcr = 133;
	final static int bcg = 180;
	final static int bcb = 255;

	//related
    static Textbox textbox;
    static String helptext;
    static String creditstext;
    static Storage storage;
    
//end of variables
/**
 * GAME
 * @param midlet
 * @param display
 * @param canvas
 */
	public Game( MIDlet midlet, Display display, Canvas canvas ){
		maxx = canvas.getWidth();
		maxy = canvas.getHeight();
		if( maxx > WIDTH ){
			hmargin = (maxx - WIDTH)/2;
		}
		if( maxy > HEIGHT ){
			vmargin = (maxy - HEIGHT)/2;
		}
		// The +1 makes up for integer division: with maxy 208, gap is 208/20+1 = 11, and 21 bands
		// of 11 pixels span 231 pixels, covering the screen.
		gap = maxy/fades+1;
		kello = new Clock();
		storage = Storage.getInstance();
		
		this.midlet = midlet;
		this.canvas = canvas;
		fireKey = canvas.getKeyCode(Canvas.FIRE);
		leftKey = canvas.getKeyCode(Canvas.LEFT);
		rightKey = canvas.getKeyCode(Canvas.RIGHT);
		upKey = canvas.getKeyCode(Canvas.UP);
		downKey = canvas.getKeyCode(Canvas.DOWN);
		gameaKey = canvas.getKeyCode(Canvas.GAME_A);
        gamebKey = canvas.getKeyCode(Canvas.GAME_B);
		
        // Menu.select dispatches on these label texts, so they must match the strings it tests;
        // each menu's items are inserted in index order 0, 1, 2 and so on.
        menu = new Menu();
        menu.insertItem("New game", "GameOff", 0);
        menu.insertItem("Load game", "GameOff", 1);
        menu.insertItem("Highscores", "GameOff", 2);
        menu.insertItem("Help", "GameOff", 3);
        menu.insertItem("Credits", "GameOff", 4);
        menu.insertItem("Exit", "GameOff", 5);
		
        menu.insertItem("Resume game", "GameOn", 0);
        menu.insertItem("View structure", "GameOn", 1);
        menu.insertItem("Save game", "GameOn", 2);
        menu.insertItem("It's ready!", "GameOn", 3);
        menu.insertItem("Highscores", "GameOn", 4);
        menu.insertItem("Help", "GameOn", 5);
        menu.insertItem("Credits", "GameOn", 6);
        menu.insertItem("Exit", "GameOn", 7);
		
        menu.insertItem("Slot 1", "LoadAndSave", 0);
        menu.insertItem("Slot 2", "LoadAndSave", 1);
        menu.insertItem("Slot 3", "LoadAndSave", 2);
        menu.insertItem("Back", "LoadAndSave", 3);
        
        menu.setCurrentMenu("GameOff");
        
		helptext = 
			"You are the pharaoh, you have thousands of slaves working for you and obeying your commands. " +
			"You have the power! " +
			"Your mission is to build a grave for you - Pyramid that shows your Greatness. " +
			"The bigger the pyramid, the greater the pharaoh! " +
			"\n\nGame starts, and you are standing in the middle of the desert, " +
			"that's where your pyramid will be built. " +
			"You imagine a rock over your head, rotate it (Press joystick) " +
			"and shout to your advisor \"I want a rock right here!\" (Right Command button) and slaves will hurry " +
			"to move the rock to the place you have shown. " +
			"You choose the next spot where the next stone will be put\n(right/left/up/down). \n\n, " +
			"and in this way carry on the building work. " +
			"After a while you start to wonder how well has the building proceeded. (Left command button -> View " +
			"structure). " +
			"The Pharaoh also has an ability to collapse one column of stones with rock crushes - this is " +
			"very special ability given you by the Gods." +
			" When the Pyramid is ready, you know that your place is secured also after your journey on earth is over - " +
			"the Great Pharaoh can rest in peace." + 
			"'ITS READY!' (Left command button -> It's ready). " +
			"\n\n ; And remember while building," +
			" even after thousand years," +
			" when You have moved close to the level of Gods, people can say:" +
			" look at how magnificent the Pyramid is, imagine how great that Pharaoh was!";
		
		textbox = new Textbox("");
		creditstext = "Code:\nJohn Doe\n Graphics:\nJane Roe\n\nwww.studio.example";
        running = true;
        highscores = new HighScores("mOfPharao");
        if( !canvas.isDoubleBuffered() ){
        	bi = Image.createImage(canvas.getWidth(), canvas.getHeight());
        }
        stage = new Stage();
        piece = nextPiece();
        Stage.setCurrentPiece(piece);
	}
	
// FUNCTIONS
	public static Image loadImage(String name){
		Image img = null;
		try {
			img = Image.createImage("/"+name+".png");
		} catch (IOException e) {
			System.out.println("Ei l\u00f6ytynyt kuvaa:  /"+name+".png");
		}
		return img;
	}
	/**
	 * Also replaces the static piece field, so the returned piece and Game.piece are the same
	 * object; the repaint is only flagged for run.
	 */
	public static Piece nextPiece(){
		piece = PieceFactory.getNextPiece();
		Stage.checkSpot(piece);
		Stage.setCurrentPiece(piece);
		requestRepaint();
		return piece;
	}
	public static void saveHighScores(){
		try {
			Game.highscores.store();
		} catch (Exception e) {
			e.printStackTrace();
			Game.message = e.getMessage();
		}
		
	}
	/**
	 * PAINT 
	 */
	static void paint( Graphics g ){
		// run checks this flag and does not request a repaint while a frame is being drawn.
		painting = true;
		Graphics og = g; //og is saved for later 
		if( bi != null ){
			g = bi.getGraphics();
		}
		g.setColor(0,0,0);
		g.fillRect(0,0,maxx, maxy);
		if(textboxshowing){
			textbox.show(g);
		}else if(!menushowing){
			//paint background gradient
			for( int i=0; i<=fades; i++){
				// Band i is drawn at y = gap*(fades-i), so i = 0 is the bottom band; with
				// heightfromground 0 it is (133,180,255) and the top band (i = 20) is
				// (113,140,175).
				g.setColor(
						bcr-Stage.heightfromground-i,
						bcg-Stage.heightfromground-i*2,
						bcb-Stage.heightfromground-i*4);
				g.fillRect(0, gap*(fades-i), maxx, gap);
			}
			//paint gamescreen, which can include helpscreens
			stage.show(g);
			piece.show(g);
			if( displaymessage != null){
				g.setColor(0,0,0);
				g.fillRect(0,maxy-12, maxx, 12);
				g.setColor(0xffffff);
				g.drawString(displaymessage,12, maxy, Graphics.BOTTOM|Graphics.LEFT);
			}
		}else{
			menu.show(g);
		}
		if( g != og ){
			og.drawImage(bi,0,0,Graphics.TOP|Graphics.LEFT);
		}
		painting = false;
	}
	/**
	 * REQUEST REPAINT
	 */
	public static void requestRepaint(){
		repaint = true;
	}
	/**
	 * RUN
	 */
	public void run() {
		while( running ){
			sleep(100);
			if( !painting ){
				if( repaint ){
					repaint = false;
					canvas.repaint();
				}
			}
			if( keydown != 0 && lastkey != 0 ){
				// After a game key has been held more than 500 ms, each pass presses it again, so
				// the action repeats about every 100 ms until keyReleased zeros keydown and
				// lastkey.
				if( keydown+500 < System.currentTimeMillis() ){
					keyPressed(lastkey);
				}
			}
			if( loadtexts ){
				if( textbox != null ){
					textbox.load();
					loadtexts = false;
					canvas.repaint();
				}
			}
		}
	}

	/**
	 * KEY PRESSED
	 * @param keyCode
	 */
	protected static void keyPressed(int keyCode){
		// choose help screen if showing
		if( Stage.helpscreens > 0 ){
			// While any help screens remain, every key only advances them, so menu and game keys
			// are not handled until they are done.
			Stage.nextHelpScreen(keyCode);
			canvas.repaint();
			return;
		}
		if( Stage.grid == null ) return; //no game on
		if( textboxshowing ){
			lastkey = 0;
			if( keyCode == upKey || keyCode == -1 ){
				textbox.up();
				canvas.repaint();
			}else if( keyCode == downKey || keyCode == -2 ){
				textbox.down();
				canvas.repaint();
			}
			if( keyCode == fireKey	|| keyCode == -6 || keyCode == -7 ){
				textboxshowing = false;
				canvas.repaint();
			}
		}else if( menushowing ){
			lastkey = 0;
			if( keyCode == upKey || keyCode == -1 ){
				menu.up();
				canvas.repaint();
			}else if( keyCode == downKey || keyCode == -2 ){
				menu.down();
				canvas.repaint();
			}else if( keyCode == fireKey	|| keyCode == -6 || keyCode == -7 ){
				menu.select();
			}
		}else{		
			lastkey = keyCode;
			if( keydown == 0 ){
				keydown = System.currentTimeMillis(); //key repeat starts after 500ms
			}
			if( keyCode == fireKey ){
				piece.rotate();
				canvas.repaint();
			}else if( keyCode == gameaKey ){
				Stage.addToQueue(piece);
				nextPiece();
				canvas.repaint();
			}else if( keyCode == upKey || keyCode == -1 ){
				stage.scrollUp();
				canvas.repaint();
			}else if( keyCode == downKey || keyCode == -2 ){
				stage.scrollDown();
				canvas.repaint();
			}else if( keyCode == rightKey || keyCode == -4 ){
				stage.scrollRight();
				canvas.repaint();
			}else if( keyCode == leftKey  || keyCode == -3 ){
				stage.scrollLeft();
				canvas.repaint();
			}else if( keyCode == -6 || keyCode == gamebKey ){
				showMenu();
			}else if( keyCode == -7 ){
				keyPressed(gameaKey);
			}
		}
	}
	/**
	 * KEY RELEASED
	 * @param keyCode
	 */
	public static void keyReleased(int keyCode){
		keydown = 0;
		lastkey = 0;
	}
	
	static void sleep( int ms ){
		try {
			Thread.sleep(ms);
		} catch (InterruptedException eok) {
		}
	}

/**
 * newGame
 */
	public static void newGame() {
		// Help screens are shown first; switching to GameOn means the next opened menu offers
		// resume, save and finish.
		Stage.grid = Stage.createGrid();
		Stage.helpscreens = 4;
		kello = new Clock();
		kello.start();
		Game.gameover = false;
		Game.menushowing = false;
		Game.menu.setCurrentMenu("GameOn");
		Game.canvas.repaint();
	}
	//ON MENU ITEM SELECTED:
	public static void storageAction(int slot){
	//IF GAME OVER => LOAD
		if( Game.gameover ){
			// With no game running a slot is loaded; a null grid returns at once, leaving flags
			// and the menu unchanged. The restored clock replaces the current one.
			byte[][] grid = storage.loadGame(slot);
			if( grid == null ) return;
			Stage.grid = grid;
			Game.kello = Game.storage.getClock();
			Game.gameover = false;
			Game.menushowing = false;
			Game.canvas.repaint();
		}else{
		//IF GAME ON => SAVE
			Stage.framesToBlocks();
			kello.stop();
			storage.saveGame(slot, Stage.grid, kello);
			resumeGame();
		}
		// Picks the item set for the new state; after a successful load the game is on, so GameOn.
		if( Game.gameover ){
			Game.menu.setCurrentMenu("GameOff");
		}else{
			Game.menu.setCurrentMenu("GameOn");
		}
	}
	public static void resumeGame(){
		Game.menushowing = false;
		Game.kello.pause(false);
		canvas.repaint();
	}
	public static void itIsReady() {
		Stage.piecequeue = new Vector();
		kello.stop();
		Game.gameover = true;
		Stage.countPyramidScore();
		Game.menushowing = false;
		Stage.createGrid();
		// The score is blocks inside the frame minus blocks outside it and empty spaces in it,
		// e.g. 40 - 6 = 34.
		int pmscore = Stage.plusscore-Stage.minusscore;
		// kello is printed through Clock.toString, the live time since start with Clock.decimals
		// digits.
		String stats = "Pyramid ready! \n\nScore: "+pmscore+
			"\n\nBlocks in pyramid frame: "+Stage.plusscore+
			"\nBlocks out of pyramid frame, or empty spaces in pyramid: "+Stage.minusscore+
			"\n\nTime spent: "+kello+"s";
		String pharaoname =  pharaos[PieceFactory.random(pharaos.length)-1];
		if( Game.highscores.hasHighScore(pmscore) ){
			Game.highscores.addScore(pmscore, pharaoname);
			Game.textbox.setTexts(
					"You got a new highscore, you shall be called '"+pharaoname+"' The Great\n\n" +
					stats
					+"\n\nCheckout highscores, your name ("+pharaoname+") is listed!",
					"- You got highscore! -");
		}else{
			Game.textbox.setTexts(stats, "- Pyramid ready! -");
		}
		Game.textboxshowing = true;
		Game.canvas.repaint();
		try {
			Game.highscores.store();
		} catch (Exception e) {
			Game.textbox.setTexts("Error while saving highscores, reinstall the game.", "- Error -");
			Game.canvas.repaint();
		}
		// The menu is flagged while the textbox still shows; paint and keyPressed test the textbox
		// first, so the result stays until it is closed and the menu appears after.
		Game.menushowing = true;
		Game.menu.setCurrentMenu("GameOff");
	}
	public static void showHelp() {
		Game.textbox.setTexts(Game.helptext, "- Help -");
		Game.textboxshowing = true;
		Game.canvas.repaint();
	}
	public static void showMenu() {
		// pause(true) records the pause time only once, so opening the menu again keeps the first
		// pause time.
		Game.kello.pause(true);
		if( Game.gameover )
			Game.menu.setCurrentMenu("GameOff");
		else
			Game.menu.setCurrentMenu("GameOn");
		Game.menushowing = true;
		Game.canvas.repaint();
	}
	public static void showHighscores(){
		String hiscores = "Greatest pharaohs\n\n"+highscores.getScores();
		Game.textbox.setTexts(hiscores,"- Highscores -");
		Game.textboxshowing = true;
		Game.canvas.repaint();
	}
	public static void viewStructure(){
		Game.textbox.setFarlook();
		Game.textbox.setBgImage(Stage.farlook);
		Game.textboxshowing = true;
		Game.canvas.repaint();
	}
	public static void loadGame() {
		// Load and save share the slot menu; storageAction decides which one happens from
		// gameover.
		Game.menu.setCurrentMenu("LoadAndSave");
		Game.canvas.repaint();
	}
	public static void saveGame() {
		Game.menu.setCurrentMenu("LoadAndSave");
		Game.canvas.repaint();
	}
	public static void showCredits() {
		Game.textbox.setTexts(Game.creditstext, "- Credits -");
		Game.textboxshowing = true;
		Game.canvas.repaint();
	}
	public static void exit() {
		Game.gameover = true;
		Game.displaymessage = null;
		Game.message = null;
		// Clearing running ends the run loop before the MIDlet, cast to Pyramid, is asked to exit.
		Game.running = false;
	    ((Pyramid) midlet).exit();
	}

}
