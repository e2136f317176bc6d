import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Jobs 11 and 12: scoring the pyramid and the highscore table in the record store "mOfPharao".
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ItIsReadyTest {

	@Test
	public void a_itsReadyScoresThePyramidAndEntersAHighscore() throws Exception {
		Phone.dice(4);	// bars
		Phone.game();
		Phone.choose("New game");
		Phone.prompts();
		for (int i = 0; i < 3; i++) Phone.press(Phone.LEFT);
		for (int i = 0; i < 7; i++) {	// seven bars over columns 46-52
			Phone.press(Phone.GAME_A);
			Phone.press(Phone.RIGHT);
		}
		Phone.press(Phone.LEFT_SOFT);
		Phone.dice(1);	// the first pharaoh
		Phone.choose("It's ready!");
		assertTrue(Game.gameover);
		assertTrue(Game.textboxshowing);
		// 8 seed blocks and 28 of the bars' lie in the 64 target cells
		String text = Phone.text();
		assertTrue(text, text.contains("Score: 8 "));
		assertTrue(text, text.contains("Blocks in pyramid frame: 36"));
		assertTrue(text, text.contains("Time spent: "));
		assertTrue(text, text.contains("'Khnum' The Great"));

		RecordStore rs = RecordStore.openRecordStore("mOfPharao", false);
		assertEquals("Khnum;8", new String(rs.getRecord(1)));
		assertEquals("Nobody;0", new String(rs.getRecord(2)));
		rs.closeRecordStore();
		Phone.press(Phone.FIRE);
		assertEquals("GameOff", Game.menu.getCurrentMenu());
	}

	@Test
	public void b_highscoresShowTheThreeBestReadBackFromTheStore() throws Exception {
		Phone.choose("Highscores");
		assertTrue(Phone.text().contains("1. Khnum: 8 2. Nobody: 0 3. Nobody: 0"));
		Phone.press(Phone.FIRE);
		assertEquals(Game.highscores.getScores(), new HighScores("mOfPharao").getScores());
	}

	@Test
	public void c_higherScoresMoveTheOthersDownAndTiesDoNot() throws Exception {
		HighScores scores = new HighScores("mOfPharao");
		scores.addScore(5, "Horus");
		scores.addScore(8, "Isis");	// ties Khnum: second, not first
		scores.addScore(3, "Osiris");	// no better than the third
		assertFalse(scores.hasHighScore(5));
		scores.addScore(9, "Akhenaten");
		assertEquals(" 1. Akhenaten: 9\n  2. Khnum: 8\n  3. Isis: 8\n ", scores.getScores());
		scores.store();
		assertEquals(scores.getScores(), new HighScores("mOfPharao").getScores());
	}
}
