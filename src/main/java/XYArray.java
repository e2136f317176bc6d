/**
 * Growable int list. add(x, y) packs y into the high 16 bits and x into the low 16, so x must fit
 * in 0-65535.
 */
public class XYArray {

	public int[] list = null;
	public int pointer = 0;
	private int increment = 0;
	private int curmax = 0;


	/**
	 * Create an XYArray with given initial size and increment.
	 *
	 * @param c Size of the array
	 * @param i Increment
	 */

	public XYArray(int c, int i) {
		increment = i;
		curmax = c;
		list = new int[curmax];
	}


	/**
	 * Add content to array.
	 *
	 * @param x X position
	 * @param y Y position
	 */

	public void add(int x, int y) {
		if(pointer < curmax) {
			list[pointer] = (y << 16) + x;
			pointer++;
		}
		else {
			// When full, capacity grows to pointer + increment, e.g. 50 to 100 with increment 50.
			// Increment must be above 0, or the retry never finds room.
			curmax = pointer + increment;
			int[] list2 = new int[curmax];
			System.arraycopy(list, 0, list2, 0, pointer);
			list = list2;
			add(x,y);
		}
	}


	/**
	 * Add value to array.
	 *
	 * @param value Array value
	 */

	public void add(int value) {
		if(pointer < curmax) {
			list[pointer] = value;
			pointer++;
		}
		else {
			curmax = pointer + increment;
			int[] list2 = new int[curmax];
			System.arraycopy(list, 0, list2, 0, pointer);
			list = list2;
			add(value);
		}
	}


	/**
	 * Returns list
	 *
	 * @return int[]
	 */

	public int[] list() {
		// Returns a copy of only the filled entries.
		int[] list2 = new int[pointer];
		System.arraycopy(list, 0, list2, 0, pointer);
		return list2;
	}


	/**
	 * Adds XYArray to the end of the list.
	 *
	 * @param x Array to be added
	 */

	public void addXYArray(XYArray x) {
		for (int i = 0; i < x.pointer; i++) {
			// Values are copied as they are, packed or not.
			add(x.list[i]);
		}
	}
}
