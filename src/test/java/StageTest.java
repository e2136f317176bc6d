import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/**
 * The field's rules: the target pyramid's score, the crusher's collapse and the spot of a piece.
 */
public class StageTest {

	@Before
	public void freshField() throws Exception {
		Phone.game();	// Stage's images need the phone
		Stage.grid = Stage.createGrid();
	}

	@Test
	public void scoreCountsBlocksInsideTheSteppedTargetLessHolesAndStrayBlocks() {
		Stage.countPyramidScore();
		assertEquals(8, Stage.plusscore);	// the seed blocks
		assertEquals(56, Stage.minusscore);	// 64 target cells
		assertEquals(14, Stage.correctshape.list().length);	// two a row, apex left out
		assertEquals((53 << 16) + 43, Stage.correctshape.list()[0]);

		Stage.grid[45][50] = 1;	// above the apex
		Stage.grid[53][30] = 1;	// beside the base: the base now runs from 30
		Stage.countPyramidScore();
		assertEquals(1 + 8, Stage.plusscore);
		assertEquals(210 - 9 + 1, Stage.minusscore);	// rows of 28, 26 ... 2

		for (int x = 0; x < Stage.length; x++) Stage.grid[53][x] = 0;
		Stage.countPyramidScore();	// no base: every block is stray
		assertEquals(0, Stage.plusscore);
		assertEquals(3, Stage.minusscore);
	}

	@Test
	public void collapseClosesEveryGapInTheColumnAndSetsOutlines() {
		Stage.grid[53][20] = 100;
		Stage.grid[50][20] = 3;
		Stage.grid[47][20] = 4;
		Stage.collapsePyramidColumn(20);
		assertEquals(1, Stage.grid[53][20]);
		assertEquals(3, Stage.grid[52][20]);
		assertEquals(4, Stage.grid[51][20]);
		assertEquals(0, Stage.grid[50][20]);
		assertEquals(0, Stage.grid[47][20]);
	}

	@Test
	public void checkSpotKeepsAWidePieceInsideTheRightEdge() {
		Piece piece = new Shape();
		piece.setShape(PieceFactory.shape1);
		Stage.x = Stage.length;
		Stage.checkSpot(piece);
		assertEquals(Stage.length - 3, Stage.x + Stage.x_half_screen - 1);
		Stage.checkSpot(piece);
		assertEquals(Stage.length - 3, Stage.x + Stage.x_half_screen - 1);
	}
}
