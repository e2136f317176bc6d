import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Job 6: the rock crusher closes the gaps in its drop column.
 */
public class RockCrusherTest {

	@Test
	public void crusherPlacesNothingAndClosesTheGapsInItsColumn() throws Exception {
		Phone.dice(2, 8, 1);	// shape2, then the rock crusher
		Phone.game();
		Phone.choose("New game");
		Phone.prompts();
		Phone.press(Phone.GAME_A);	// leaves gaps under columns 50 and 51
		Phone.until(() -> Stage.piecequeue.isEmpty());
		assertEquals(0, Stage.grid[53][50]);
		assertEquals(5, Game.piece.getFaceKey());

		Phone.press(Phone.RIGHT);
		Phone.press(Phone.GAME_A);
		assertTrue(Stage.piecequeue.isEmpty());
		assertEquals(2, Stage.grid[53][50]);
		assertEquals(0, Stage.grid[52][50]);
		assertEquals(0, Stage.grid[53][51]);	// other columns keep theirs
		assertEquals(2, Stage.grid[52][51]);
	}
}
