/*
 * Opens help and credits from the main menu and checks, by pixels of painted frames, that each
 * scroll arrow shows only where the text can still move, and that FIRE or the left soft key closes
 * the box.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * Jobs 13 and 14: the help and credits texts.
 */
public class TextsTest {

	/**
	 * Colour of a shown scroll arrow, with alpha masked off by Phone.pixel.
	 */
	static final int POINTER = 0x800000;

	@Test
	public void helpScrollsWithinItsTextAndFireClosesIt() throws Exception {
		Phone.game();
		Phone.choose("Help");
		assertTrue(Phone.text().startsWith("You are the pharaoh"));
		Image top = Phone.frame();
		assertNotEquals(POINTER, up(top));
		assertEquals(POINTER, down(top));
		Phone.press(Phone.DOWN);
		assertEquals(POINTER, up(Phone.frame()));
		// A hundred presses go past the text's end, so the pointer must stop there.
		for (int i = 0; i < 100; i++) {
			Phone.press(Phone.DOWN);
			Phone.frame();
		}
		Image end = Phone.frame();
		assertEquals(POINTER, up(end));
		assertNotEquals(POINTER, down(end));
		for (int i = 0; i < 100; i++) Phone.press(Phone.UP);
		assertNotEquals(POINTER, up(Phone.frame()));
		Phone.press(Phone.FIRE);
		assertFalse(Game.textboxshowing);
		assertTrue(Game.menushowing);
	}

	@Test
	public void credits() throws Exception {
		Phone.game();
		Phone.choose("Credits");
		assertTrue(Game.textboxshowing);
		assertTrue(Phone.text().startsWith("Code: John Doe Graphics: Jane Roe"));
		Phone.frame();
		Phone.press(Phone.LEFT_SOFT);
		assertFalse(Game.textboxshowing);
	}

	// Textbox's scroll arrows on the 176x220 screen
	private static int up(Image frame) {
		// Where the up arrow is drawn; down is at the same x near the bottom.
		return Phone.pixel(frame, 160, 32);
	}

	private static int down(Image frame) {
		return Phone.pixel(frame, 160, 196);
	}
}
