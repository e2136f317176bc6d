import static org.junit.Assert.*;

import java.util.Enumeration;

import javax.microedition.lcdui.Command;

import org.junit.Test;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.SoftButton;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Job 2: the packaged MIDlet JAR on a phone without the Nokia API.
 */
public class GenericStartIT {

	@Test
	public void splashThenNormalCanvasWhoseCommandsActAsSoftKeys() throws Exception {
		Phone.dice(2);
		Phone.start();
		Phone.shown(SplashScreen.class);
		Phone.game();
		assertTrue(Game.canvas instanceof NormalCanvas);
		assertFalse(Pyramid.isNokia());

		soft("Menu");	// in the main menu it selects New game
		assertFalse(Game.menushowing);
		Phone.prompts();
		soft("Drop");
		assertEquals(1, Stage.piecequeue.size());
		soft("Menu");
		assertTrue(Game.menushowing);
		assertEquals("GameOn", Game.menu.getCurrentMenu());
	}

	/**
	 * Presses the soft button that holds the command with this label.
	 */
	private static void soft(String label) {
		for (Enumeration e = DeviceFactory.getDevice().getSoftButtons().elements(); e.hasMoreElements();) {
			SoftButton button = (SoftButton)e.nextElement();
			Command c = button.getCommand();
			if (c != null && c.getLabel().equals(label)) {
				J2SEInputMethod keys = (J2SEInputMethod)DeviceFactory.getDevice().getInputMethod();
				keys.buttonPressed((J2SEButton)button, '\0');
				keys.buttonReleased((J2SEButton)button, '\0');
				Phone.settle();
				return;
			}
		}
		fail("no soft button holds " + label);
	}
}
