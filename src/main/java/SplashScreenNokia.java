/*
 * Same splash as SplashScreen, built on Nokia's FullCanvas. It is created by name through the
 * no-argument constructor, so setParams does the setup that the other class does in its
 * constructor: margins, image and making itself current. showNotify schedules a CountDown for 1.5
 * seconds later, and its run calls dismiss, which cancels the timer and calls Pyramid.startIt.
 */
import com.nokia.mid.ui.FullCanvas;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class SplashScreenNokia extends FullCanvas {

    private Image image;
    private Display display;
    private MIDlet midlet;
    private Timer timer = new Timer();

    int hmargin = 0;
    int vmargin = 0;
    

    /**
     * Must be called right after creation; it reads Pyramid.display, so that field must already be
     * set.
     */
    public void setParams(String imagePath, MIDlet midlet) {
        // The margins stay 0 unless the screen exceeds Game.WIDTH or Game.HEIGHT.
        if (this.getWidth() > Game.WIDTH) hmargin = (this.getWidth()-Game.WIDTH)/2;
        if (this.getHeight() > Game.HEIGHT) vmargin = (this.getHeight()-Game.HEIGHT)/2;

        try {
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
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, getWidth(), getHeight());

        //		display the image in center
        g.drawImage(image, hmargin, vmargin, Graphics.TOP | Graphics.LEFT);
    	
    }

    protected void showNotify() {
        //		set a timer
        timer.schedule(new CountDown(this), 1500L);
    }

    private void dismiss() {
        timer.cancel();
        ((Pyramid) midlet).startIt();
    }

    private static class CountDown extends TimerTask {

        private final SplashScreenNokia owner;

        private CountDown(SplashScreenNokia owner) {
            this.owner = owner;
        }

        public void run() {
            owner.dismiss();
        }
    }
}
