import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Job 5: the joystick scrolls the view within the field, and a held key repeats.
 */
public class ScrollTest {

	@Test
	public void joystickScrollsWithinTheFieldAndAHeldKeyRepeats() throws Exception {
		Phone.game();
		Phone.choose("New game");
		Phone.prompts();
		for (int i = 0; i < 60; i++) Phone.press(Phone.LEFT);
		assertEquals(0, Stage.x + Stage.x_half_screen - 1);	// the drop column
		int width = Game.piece.getShape()[0].length;
		for (int i = 0; i < 110; i++) Phone.press(Phone.RIGHT);
		assertEquals(Stage.length - width, Stage.x + Stage.x_half_screen - 1);
		for (int i = 0; i < 60; i++) Phone.press(Phone.DOWN);
		assertEquals(Stage.height - Stage.y_pieces_for_screen, Stage.y);
		Phone.press(Phone.UP);
		assertEquals(1, Stage.heightfromground);

		int x = Stage.x;
		Phone.display().keyPressed(Phone.LEFT);
		Thread.sleep(1000);
		Phone.display().keyReleased(Phone.LEFT);
		Phone.settle();
		int repeated = Stage.x;
		assertTrue(x - repeated >= 3);
		Thread.sleep(300);
		assertEquals(repeated, Stage.x);

		// the next game's view rests on the ground again
		Phone.press(Phone.LEFT_SOFT);
		Phone.choose("It's ready!");
		Phone.press(Phone.FIRE);
		Phone.choose("New game");
		assertEquals(Stage.height - Stage.y_pieces_for_screen, Stage.y);
		assertEquals(0, Stage.heightfromground);
	}
}
