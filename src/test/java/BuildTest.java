import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

/**
 * Job 5: rotating and dropping a piece, which slaves carry in.
 */
public class BuildTest {

	@Test
	public void rotateDropAndCarryIn() throws Exception {
		Phone.dice(2);
		Phone.game();
		Phone.choose("New game");
		Phone.prompts();
		Phone.press(Phone.FIRE);
		boolean[][] rotated = {{true, false}, {true, false}, {true, true}};
		assertTrue(Arrays.deepEquals(rotated, Game.piece.getShape()));
		assertTrue(Arrays.deepEquals(new boolean[][] {{true, true, true}, {true, false, false}}, PieceFactory.shape2));

		Piece dropped = Game.piece;
		Phone.press(Phone.RIGHT_SOFT);
		assertNotSame(dropped, Game.piece);
		assertEquals(49, dropped.getX());
		assertEquals(51, dropped.getY());	// on the ground
		assertEquals(99, Stage.grid[51][49]);
		// no key: the run loop's repaints carry it in
		Phone.until(() -> Stage.piecequeue.isEmpty());
		for (int y = 0; y < 3; y++)
			for (int x = 0; x < 2; x++)
				assertEquals(rotated[y][x] ? 2 : 0, Stage.grid[51 + y][49 + x]);
	}
}
