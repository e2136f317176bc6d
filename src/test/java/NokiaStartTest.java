import static org.junit.Assert.*;

import java.util.Arrays;

import com.nokia.mid.ui.FullCanvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Job 1: the start on a Nokia phone.
 */
public class NokiaStartTest {

	@Test
	public void splashForOneAndAHalfSecondsThenFullScreenMainMenu() throws Exception {
		Phone.start();
		Phone.shown(SplashScreenNokia.class);
		long splash = System.currentTimeMillis();
		Phone.game();
		assertTrue(System.currentTimeMillis() - splash >= 1400);
		assertTrue(Game.canvas instanceof NokiaCanvas);
		assertTrue(Game.canvas instanceof FullCanvas);
		assertEquals(220, Game.maxy);	// the whole screen of the default device
		assertTrue(Game.menushowing);
		assertEquals(Arrays.asList("New game", "Load game", "Highscores", "Help", "Credits", "Exit"),
				Phone.get(Game.menu, "items"));
		Phone.frame();

		// a pause, such as a call, and the resume run startApp again: the same game goes on
		Game game = ((Pyramid)Game.midlet).game;
		MIDletBridge.getMIDletAccess().pauseApp();
		MIDletBridge.getMIDletAccess().startApp();
		Thread.sleep(2000);
		assertSame(game, ((Pyramid)Game.midlet).game);
		assertSame(Game.canvas, Phone.display().getCurrent());
	}
}
