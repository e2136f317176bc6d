/*
 * Full-screen Nokia canvas that forwards painting, key presses and releases to Game's static
 * handlers.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;

public class NokiaCanvas extends FullCanvas {

	public NokiaCanvas() {
	}
	
    public void paint(Graphics g) {
		Game.paint(g);
	}

	public void keyPressed(int keyCode) {
		Game.keyPressed(keyCode);
	}
	public void keyReleased(int keyCode) {
		Game.keyReleased(keyCode);
	}
}
