/*
 * Entry point of the MIDlet. startApp builds the canvas once through getCanvas, which also puts a
 * splash screen on the display. When the splash timer ends it calls startIt, which starts a Game
 * on its own thread with this MIDlet, the display and the canvas, then shows the canvas. A Nokia
 * phone is detected by loading FullCanvas by name.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Pyramid extends MIDlet {
	/**
	 * Both splash screens read this field, so it must be set before getCanvas runs.
	 */
	Display display = Display.getDisplay(this);

	public Canvas canvas;
	public Game game;

	/**
	 * Runs again when the phone resumes the MIDlet; the splash, canvas and game are made once.
	 */
	public void startApp() throws MIDletStateChangeException {
		if( canvas != null ) return;
		display = Display.getDisplay(this);

		canvas = getCanvas();
	}

	public void startIt(){
		game = new Game(this, display, canvas);
		new Thread(game).start();

		display.setCurrent(canvas);
	}

	public static boolean isNokia() {
		try {
			Class.forName("com.nokia.mid.ui.FullCanvas");
			return true;
		} catch (ClassNotFoundException ex) {
			return false;
		}
	}

	public Canvas getCanvas(){
		Canvas mCanvas = null;

		// The Nokia classes are loaded only by name, so this class holds no direct reference to
		// them.
		if (isNokia()) {		
			try {
  		         // setParams shows the splash at once; mCanvas is then replaced by the NokiaCanvas
  		         // that the game uses. On any exception, mCanvas keeps whatever it last held.
  		         mCanvas = (Canvas)(Class.forName("SplashScreenNokia").newInstance());
 		         ((SplashScreenNokia)mCanvas).setParams("/splash.png", this);

            	Class.forName("com.nokia.mid.ui.FullCanvas");
            	
 		         mCanvas = (Canvas)(Class.forName("NokiaCanvas").newInstance());
			} catch (Exception ex) {
				
				ex.printStackTrace();
			}
		} else {
			// The constructor makes the splash current by itself, so no reference to it is kept.
			new SplashScreen("/splash.png", this);
			mCanvas = new NormalCanvas();
		}

		return mCanvas;
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}

	public void exit() {
		destroyApp(true);
		notifyDestroyed();
	}
}
