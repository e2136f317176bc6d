/*
 * Runs in name order on one phone: a load from an empty store keeps the slot menu, a save writes
 * the field and clock to the record store "Pyramid", and a later load brings that field back.
 */
import static org.junit.Assert.*;

import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Jobs 9 and 10: saving to and loading from the record store "Pyramid".
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SaveLoadTest {

	/**
	 * The field rows read from slot 2's record, one array per row, kept for the third test to
	 * compare.
	 */
	static byte[][] saved;

	@Test
	public void a_loadingFromAStoreWithNoSavesKeepsTheSlotMenu() throws Exception {
		Phone.dice(4);	// bars
		Phone.game();
		Phone.choose("Load game");
		// Nothing is saved yet, so the game stays over and the slot menu stays open.
		Phone.choose("Slot 1");
		assertTrue(Game.gameover);
		assertEquals("LoadAndSave", Game.menu.getCurrentMenu());
		Phone.choose("Back");
		assertEquals("GameOff", Game.menu.getCurrentMenu());
	}

	@Test
	public void b_saveStoresTheFieldAndTheClockAndPlayResumes() throws Exception {
		long begun = System.currentTimeMillis();
		Phone.choose("New game");
		Phone.prompts();
		Phone.press(Phone.GAME_A);
		Thread.sleep(200);
		Phone.press(Phone.LEFT_SOFT);
		Phone.choose("Save game");
		Phone.choose("Slot 2");
		assertFalse(Game.menushowing);
		assertEquals("GameOn", Game.menu.getCurrentMenu());
		assertEquals(1, Stage.grid[50][49]);	// the landed bar, saved as blocks

		RecordStore rs = RecordStore.openRecordStore("Pyramid", false);
		byte[] field = rs.getRecord(2);
		// Slot 2's field is in record 2 and its clock time, as decimal text, in record 5.
		long time = Long.parseLong(new String(rs.getRecord(5)));
		rs.closeRecordStore();
		saved = new byte[Stage.height][];
		for (int i = 0; i < saved.length; i++) {
			// The record holds the rows one after another, Stage.length bytes each, so row i spans
			// bytes i*length up to (i+1)*length.
			saved[i] = Arrays.copyOfRange(field, i * Stage.length, (i + 1) * Stage.length);
			assertArrayEquals(Stage.grid[i], saved[i]);
		}
		// At least the 200 ms slept, at most the wall time since the test began.
		assertTrue(time >= 200 && time <= System.currentTimeMillis() - begun);
	}

	@Test
	public void c_loadRestoresTheSavedFieldAndClock() throws Exception {
		Phone.press(Phone.RIGHT);
		Phone.press(Phone.GAME_A);	// the field differs from the saved one
		Phone.press(Phone.LEFT_SOFT);
		// It's ready! ends the game and FIRE closes the score box before loading.
		Phone.choose("It's ready!");
		Phone.press(Phone.FIRE);
		Phone.choose("Load game");
		Phone.choose("Slot 2");
		assertFalse(Game.gameover);
		assertFalse(Game.menushowing);
		assertTrue(Arrays.deepEquals(saved, Stage.grid));
		assertTrue(Game.kello.getElapsed() >= 200);
	}
}
