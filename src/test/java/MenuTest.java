/*
 * Checks that the main menu's pointer wraps at both ends of its six items and that FIRE and the
 * soft keys open or close a textbox.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Job 3: the menu pointer and selection.
 */
public class MenuTest {

	@Test
	public void upAndDownWrapAndFireOrSoftKeySelects() throws Exception {
		Phone.game();
		Phone.press(Phone.UP);
		// UP from the first item wraps to the last, index 5.
		assertEquals(5, Game.menu.selected);	// Exit
		Phone.press(Phone.DOWN);
		assertEquals(0, Game.menu.selected);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);	// Highscores
		Phone.press(Phone.FIRE);
		assertTrue(Game.textboxshowing);
		Phone.press(Phone.RIGHT_SOFT);
		assertFalse(Game.textboxshowing);
		Phone.press(Phone.LEFT_SOFT);
		assertTrue(Game.textboxshowing);
	}
}
