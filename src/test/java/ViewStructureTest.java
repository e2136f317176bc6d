import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * Job 8: the whole field one pixel a cell, the target pyramid outlined in red.
 */
public class ViewStructureTest {

	@Test
	public void fieldOnePixelACellWithTheTargetInRed() throws Exception {
		Phone.game();
		Phone.choose("New game");
		Phone.prompts();
		Phone.press(Phone.LEFT_SOFT);
		Phone.choose("View structure");
		assertTrue(Game.textboxshowing);
		Image frame = Phone.frame();
		int left = 9, top = 6 + 88;	// Textbox's fx and fy on the 176x220 screen
		assertEquals(0x000000, Phone.pixel(frame, left + 44, top + 53));	// a seed block
		assertEquals(0x000000, Phone.pixel(frame, left + 20, top + 54));	// ground
		assertEquals(0xff0000, Phone.pixel(frame, left + 43, top + 53));	// the target's corners
		assertEquals(0xff0000, Phone.pixel(frame, left + 57, top + 53));
		assertEquals(0xff0000, Phone.pixel(frame, left + 49, top + 47));
		assertEquals(0xf0dca0, Phone.pixel(frame, left + 50, top + 46));	// the apex is not outlined
		assertEquals(0xf0dca0, Phone.pixel(frame, left + 50, top + 53));	// an empty cell
		Phone.press(Phone.FIRE);
		assertTrue(Game.menushowing);
	}
}
