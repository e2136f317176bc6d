/*
 * Opens the in-game menu during play, checks its eight items, and uses the clock to show that time
 * spent in the menu is left out of the elapsed time.
 */
import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

/**
 * Job 7: the in-game menu pauses the clock.
 */
public class InGameMenuTest {

	@Test
	public void menuPausesTheClockAndResumeLeavesThePauseOut() throws Exception {
		Phone.game();
		Phone.choose("New game");
		Phone.prompts();
		Phone.press(Phone.GAME_B);
		assertTrue(Game.menushowing);
		assertEquals(Arrays.asList("Resume game", "View structure", "Save game", "It's ready!", "Highscores",
				"Help", "Credits", "Exit"), Phone.get(Game.menu, "items"));
		Phone.press(Phone.FIRE);
		assertFalse(Game.menushowing);

		Thread.sleep(300);
		Phone.press(Phone.LEFT_SOFT);
		long before = Game.kello.getElapsed();
		Thread.sleep(1000);
		Phone.press(Phone.LEFT_SOFT);	// the first soft key press is Resume game
		assertFalse(Game.menushowing);
		long after = Game.kello.getElapsed();
		// The menu stayed open a second, yet elapsed grew by under 500 ms, while the 300 ms of
		// play before it still count.
		assertTrue(after - before < 500);
		assertTrue(after >= 300);
	}
}
