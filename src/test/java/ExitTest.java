import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Job 15: Exit ends the run loop and destroys the MIDlet.
 */
public class ExitTest {

	@Test
	public void exitEndsTheRunLoopAndDestroysTheMidlet() throws Exception {
		Phone.game();
		Phone.press(Phone.UP);	// Exit
		Phone.display().keyPressed(Phone.FIRE);
		Phone.until(() -> !(MIDletBridge.getCurrentMIDlet() instanceof Pyramid));
		assertFalse(Game.running);
	}
}
