import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Job 4: a new game's field and its four prompts.
 */
public class NewGameTest {

	@Test
	public void freshFieldAndPromptsPassedOnlyByTheirKeysOncePerSecond() throws Exception {
		Phone.game();
		Phone.choose("New game");
		assertFalse(Game.menushowing);
		assertEquals(53, Stage.grid[54][2]);	// ground cycles 51-53
		assertEquals(3, Stage.grid[53][43]);
		assertEquals(2, Stage.grid[52][44]);
		assertEquals(1, Stage.grid[53][57]);
		assertEquals(0, Stage.grid[53][50]);
		assertEquals(4, Stage.helpscreens);
		Piece piece = Game.piece;
		int x = Stage.x;

		int[] keys = {Phone.DOWN, Phone.FIRE, Phone.GAME_A, Phone.RIGHT_SOFT, Phone.UP, Phone.FIRE, Phone.LEFT};
		int[] left = {4, 3, 3, 2, 1, 1, 0};
		for (int i = 0; i < keys.length; i++) {
			if (i != 2) Thread.sleep(1100);	// GAME_A comes too soon after FIRE
			Phone.press(keys[i]);
			assertEquals("key " + i, left[i], Stage.helpscreens);
		}
		// the prompts' keys neither rotate, drop nor scroll
		assertSame(piece, Game.piece);
		assertTrue(Stage.piecequeue.isEmpty());
		assertEquals(x, Stage.x);
	}
}
