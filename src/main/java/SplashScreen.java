/*
 * Shows an image on black for 1.5 seconds, then starts the game. The constructor works out the
 * margins, loads the image and makes itself current. showNotify schedules a CountDown once the
 * canvas is visible, and its run calls dismiss, which cancels the timer and calls Pyramid.startIt.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class SplashScreen extends Canvas {

	private Image image;
	private Display display;
	private MIDlet midlet;
    private Timer timer = new Timer();
	
    int hmargin = 0;
    int vmargin = 0;
    
	public SplashScreen() {
	}

	public SplashScreen(String imagePath, MIDlet midlet) {
        // The margins are nonzero only on screens larger than the game area; a width of 240
        // against a WIDTH of 176 gives hmargin 32.
        if (this.getWidth() > Game.WIDTH) hmargin = (this.getWidth()-Game.WIDTH)/2;
        if (this.getHeight() > Game.HEIGHT) vmargin = (this.getHeight()-Game.HEIGHT)/2;

        try {
            // If loading fails, the error is printed and image stays null.
            image = Image.createImage(imagePath);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        this.midlet = midlet;
        display = ((Pyramid)midlet).display;
        display.setCurrent(this);
	}

	protected void paint(Graphics g) {
		//		fill background
        g.setColor(0,0,0);
        g.fillRect(0, 0, getWidth(), getHeight());
        
		//		display the image in center
		g.drawImage(image, hmargin, vmargin, Graphics.TOP | Graphics.LEFT);
	}
    
	protected void showNotify() {
		//		set a timer
        timer.schedule(new CountDown(this), 1500L);
	}

	private void dismiss() {
		// This runs on the timer thread; cancel stops the timer before the game starts.
		timer.cancel();
		timer = null;
		((Pyramid)midlet).startIt();
	}

	private static class CountDown extends TimerTask {

		private final SplashScreen owner;

		private CountDown(SplashScreen owner) {
			this.owner = owner;
		}

		public void run() {
			owner.dismiss();
		}
	}
}
