/*
 * Saves and loads up to three game slots in the "Pyramid" record store. Record g (1–3) holds a
 * grid flattened row by row, and record g+3 holds the clock's seconds as text. saveGame fills in
 * any missing records before overwriting both. loadGame reads them back, rebuilds the grid and
 * rewinds a new Clock, which getClock then returns.
 */
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Storage {

	/**
	 * Created lazily on the first getInstance call and shared afterwards.
	 */
	private static Storage storage;
	private Clock kello;
	private RecordStore rs = null;

	private Storage() {
	}

	public static Storage getInstance() {
		if(storage == null)
			storage = new Storage();
		return storage;
	}


	/**
	 * Open current record
	 *
	 */

	private void openStorage() {
		try {
			rs = RecordStore.openRecordStore("Pyramid", true);
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Close current record
	 *
	 */

	private void closeStorage() {
		try {
			rs.closeRecordStore();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Turn 1D array into 2D
	 * @param b
	 * 
	 * @return byte[][]
	 */

	private byte[][] OneDToTwoD(byte[] b, int x, int y) {
		// Fills row by row, so b needs at least x*y bytes; for a 55 by 100 grid that is 5500.
		byte[][] tmp = new byte[x][y];
		int pos = 0;
		for (int i = 0; i < tmp.length; i++)
			for (int j = 0; j < tmp[i].length; j++) {
				tmp[i][j] = b[pos];
				pos++;
			}
		return tmp;
	}


	/**
	 * Turn 2D array into 1D
	 * @param b
	 * 
	 * @return byte[]
	 */

	private byte[] TwoDToOneD(byte[][] b) {
		// Sizes the result from the first row, so every row is taken to be as long as b[0].
		byte[] tmp = new byte[b.length * b[0].length];
		int pos = 0;
		for (int i = 0; i < b.length; i++)
			for (int j = 0; j < b[i].length; j++) {
				tmp[pos] = b[i][j];
				pos++;
			}
		return tmp;
	}


	/**
	 * Save game
	 * @param g
	 * @param kello
	 */

	public void saveGame(int g, byte[][] gbfield, Clock kello) {
		openStorage();
		byte[] b = TwoDToOneD(gbfield);
		try {
			int rsNro = rs.getNumRecords();
			if(rsNro == 0) {
				// createGrid also resets Stage.x, Stage.y and heightfromground, so saving into an
				// empty store moves the view.
				byte[] startField = TwoDToOneD(Stage.createGrid());
				rs.addRecord(startField, 0, startField.length);
				rs.addRecord(startField, 0, startField.length);
				rs.addRecord(startField, 0, startField.length);

				String key = "1";
				rs.addRecord(key.getBytes(), 0, "".getBytes().length);
				rs.addRecord(key.getBytes(), 0, "".getBytes().length);
				rs.addRecord(key.getBytes(), 0, "".getBytes().length);
			}
			else if(rsNro < 3) {
				byte[] startField = TwoDToOneD(Stage.createGrid());
				rs.addRecord(startField, 0, startField.length);
			}
			else if(rsNro >= 3 && rsNro < 6) {
				String Tyhja = "";
				rs.addRecord(Tyhja.getBytes(), 0, Tyhja.getBytes().length);
			}

			// Both slots are written only once at least three records exist; g+3 is reached only
			// when the time records are present.
			int rss = rs.getNumRecords();
			if(rss >= 3) {
				rs.setRecord(g, b, 0, b.length);
				String p = kello.getSeconds();
				rs.setRecord(g+3, p.getBytes(), 0, p.getBytes().length);
			}
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		closeStorage();
	}


	/**
	 * Load game
	 * @param g
	 * @return 2D array of gameboard
	 */

	public byte[][] loadGame(int g) {
		openStorage();
		byte[] b = null;
		byte[][] tb = null;

		try {
			b = rs.getRecord(g);
			kello = new Clock();
			kello.start();

			// Lataa kelloa varten
			byte[] data = rs.getRecord(g+3);	 // data tallennettu g+3
			if(data != null) {
				String time = new String(data);	// kello.getSeconds()
				// Rewinds the fresh clock by the saved seconds so timing carries on from the save.
				kello.minus(time);
			}
		} catch (RecordStoreException e) {
			closeStorage();
			return null;
		}

		tb = OneDToTwoD(b, Stage.height, Stage.length);
		closeStorage();
		return tb;
	}


	/**
	 * Return game clock
	 *
	 * @return Clock object
	 */

	public Clock getClock() {
		// Null until loadGame has run.
		return kello;
	}
}
