import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Holds the shared play field and view state. Grid cell values are 0 for empty, 1-4 for blocks
 * drawn from baseblock, 51-53 for ground tiles, 99 for a landed piece still animating in and 100
 * for its frame outline. A piece's face key is written once its carried copy reaches its place.
 */
public class Stage {

	/**
	 * Indexed [row][column], height rows by length columns; the last row is always ground.
	 */
	static byte[][] grid;

	static int x_pieces_for_screen;	// how many pieces scrolled screen width
	static int y_pieces_for_screen;	// how many pieces scrolled screen height
	static int x_half_screen;

	// map size in pieces
	static int length = 100;
	static int height = 55;


	static int plusscore = 0;
	static int minusscore = 0;

	/**
	 * Frames left of the pharaoh's down animation; addToQueue sets it to 10 and show counts it
	 * down.
	 */
	static int faraodown;
	static XYArray correctshape;	// koordinaatit oikeasta pyramidista sellaisenaan mustaviiva-esityksenä

	// how many rows the view is scrolled above the ground
	public static int heightfromground = 0;

	// koodatutpelimuuttujat
	private static boolean pwalk1 = true;
	private static boolean scrolled;
	private static boolean right = true;
	private static boolean piirretty;

	// näkyvän alueen vasemman ylänurkan koordinaatit
	public static int x;
	public static int y;

	private static Piece cur_piece;
	static Vector piecequeue;

	static int helpscreens = 0;
	static long lastpressed = 0;
	
	static Image farlook = Game.loadImage("farlook");
	static Image[] baseblock = {Game.loadImage("baseblock-1"),
								Game.loadImage("baseblock-2"),
								Game.loadImage("baseblock-3"),
								Game.loadImage("baseblock-4"),
								Game.loadImage("rockcrusher")};
	static Image[] slave = {Game.loadImage("slave-push1"),
							Game.loadImage("slave-push2"),
							Game.loadImage("slave-lift")};
	static Image lifter = Game.loadImage("baseblocklifter");				
	static Image[] borders = {Game.loadImage("bordertoleft"),
							  Game.loadImage("bordertoright")};							
	static Image[] ground = {Game.loadImage("ground-1"),
							 Game.loadImage("ground-2"),
							 Game.loadImage("ground-3")};
	static Image[] pharao_walk = {Game.loadImage("pharao-walk-left1"),
								  Game.loadImage("pharao-walk-left2"),
								  Game.loadImage("pharao-walk-right1"),
								  Game.loadImage("pharao-walk-right2")};
	static Image[] pharao_down = {Game.loadImage("pharao-down1"),
								  Game.loadImage("pharao-down2")};


	/**
	 * Stage for falling pieces and pyramid area.
	 */

	public Stage() {
		piecequeue = new Vector();

		// käytetään elementin kokoiset palikat ruudulla
		x_pieces_for_screen = Game.maxx / Piece.size + 1;
		y_pieces_for_screen = Game.maxy / Piece.size;
		x_half_screen = (Game.maxx / Piece.size) / 2;
		if(Game.maxy % Piece.size > 0) y_pieces_for_screen++;

		grid = createGrid();
	}


	/**
	 * Create the grid.
	 *
	 * @return byte[][]
	 */

	public static byte[][] createGrid() {
		byte[][] grid_tmp = new byte[height][length];

		// maan pinta
		int tmp;
		for(int i = 0; i < grid_tmp[0].length; i++) {
			// Ground tiles cycle 51, 52, 53 by column; show subtracts 51 to pick the ground image.
			tmp = 51 + (i % 3);		// maan kuvat arvoina 51-53
			grid_tmp[grid_tmp.length - 1][i] = (byte)tmp;
		}

		// x, y viittaavat näkyvän alueen vasempaan nurkkaan
		x = grid_tmp[0].length / 2 - x_half_screen;
		y = grid_tmp.length - y_pieces_for_screen;
		heightfromground = 0;

		// x + x_half_screen is always the grid's centre column, 50 for length 100, so these seed
		// blocks sit at columns 43-45 and 55-57 on the row above ground, with one more on top of
		// 44 and 56.
		grid_tmp[grid_tmp.length - 2][x+x_half_screen-5] = 1;
		grid_tmp[grid_tmp.length - 2][x+x_half_screen-6] = 2;
		grid_tmp[grid_tmp.length - 2][x+x_half_screen-7] = 3;

		grid_tmp[grid_tmp.length - 3][x+x_half_screen-6] = 2;

		grid_tmp[grid_tmp.length - 2][x+5+x_half_screen] = 3;
		grid_tmp[grid_tmp.length - 2][x+6+x_half_screen] = 2;
		grid_tmp[grid_tmp.length - 2][x+7+x_half_screen] = 1;

		grid_tmp[grid_tmp.length - 3][x+6+x_half_screen] = 2;

		return grid_tmp;
	}


	/**
	 * Set the current piece.
	 *
	 * @param cur_p Piece in question
	 */

	public static void setCurrentPiece(Piece cur_p) {
		cur_piece = cur_p;
	}


	/**
	 * Drop a piece from the middle of the view, or crush a column with the rock crusher.
	 *
	 * @param p Piece to be added to the falling queue
	 */

	public static synchronized void addToQueue(Piece p) {
		// A null piece or one with no rows is logged and ignored.
		if(p == null || p.getShape().length == 0) {
			System.out.println("addToQueue error");
			return;
		}

		// start at the top, in the middle of the view
		p.setX(x_half_screen + x - 1);
		p.setY(0);

		// Every drop, crusher included, restarts the pharaoh's 10-frame down animation.
		faraodown = 10;

		// Face key 5 is the rock crusher: it places nothing and instead closes the gaps in the
		// drop column.
		if(p.getFaceKey() == 5) {	// kivenmurskain
			collapsePyramidColumn(p.getX());	// palikka rojahtaa alareunaan
		}
		else {
			setCurrentPiece(p);
			fall();
		}
	}


	/**
	 * Check if the selected spot for piece is exceeds the grid area.
	 *
	 * @param p Piece in question
	 */

	public static void checkSpot(Piece p) {
		// siirrä vasemmalle jos pettäisi ruudukon rajat
		while(x + x_half_screen + p.getShape()[0].length - 1 > grid[0].length)
			x--;
	}


	/**
	 * Convert fallen frames back into normal blocks.
	 */

	public static void framesToBlocks() {
		// Both the landed marker 99 and the outline 100 become plain block 1; every other value is
		// kept.
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < length; j++) {
				if(grid[i][j] > 98 && grid[i][j] < 101)
					grid[i][j] = 1;
			}
		}
	}


	/**
	 * Scroll view to right.
	 */

	public void scrollRight() {
		// Same bound as checkSpot, so the current piece's last column, x + x_half_screen + width -
		// 2, stays inside the grid; cur_piece must already be set.
		if(x + x_half_screen + cur_piece.getShape()[0].length - 1 < grid[0].length) {
			x++;
			scrolled = true;
			right = true;
		}
	}

	/**
	 * Scroll view to left.
	 */

	public void scrollLeft() {
		// Keeps the drop column, x + x_half_screen - 1, at 0 or more after the step.
		if(x_half_screen + x - 2 >= 0) {
			x--;
			scrolled = true;
			right = false;
		}
	}


	/**
	 * Scroll view up.
	 */

	public void scrollUp() {
		// heightfromground counts rows scrolled up from the resting view and is undone by
		// scrollDown.
		if(y-1 >= 0) {
			heightfromground++;
			y--;
			scrolled = true;
		}
	}


	/**
	 * Scroll view down.
	 */

	public void scrollDown() {
		// Keeps the bottom visible row inside the grid.
		if(y + y_pieces_for_screen < grid.length) {
			y++;
			heightfromground--;
			scrolled = true;
		}
	}


	/**
	 * Copy the piece to the grid.
	 *
	 * @param p Piece in question
	 * @param from From what number to replace
	 * @param to To what number to replace
	 */

	private static void toGrid(Piece p, int from, int to) {
		// Only cells still holding from are rewritten, so cells under other values stay as they
		// are. The piece must lie wholly inside the grid, as no bounds are checked.
		for (int i = 0; i < p.getShape().length; i++)
			for (int j = 0; j < p.getShape()[i].length; j++)
				if(p.getShape()[i][j] == true)
					if(grid[p.getY()+i][p.getX()+j] == from)
						grid[p.getY()+i][p.getX()+j] = (byte)to;
	}


	/**
	 * Check if there is any piece in given coordinates.
	 *
	 * @param x X position
	 * @param y Y position
	 * @return boolean
	 */

	private static boolean isGround(int x, int y) {
		// Any positive value stops a fall: ground, blocks, and the 99 and 100 markers of other
		// landed pieces.
		if(grid[y][x] > 0)
			return true;
		return false;
	}


	/**
	 * Pieces are falling down until they collide blocks or the earth's surface.
	 */

	private static void fall() {
		// Moves the piece down one row at a time until some filled cell has a non-empty cell right
		// below, then marks its empty cells 99 and queues it for the landing animation. The full
		// ground row stops every piece inside the grid's columns. The test runs before the first
		// move, so a piece already resting at its start row stays there.
		while(true) {
			for (int i = 0; i < cur_piece.getShape().length; i++) {
				for (int j = 0; j < cur_piece.getShape()[i].length; j++) {
					if(cur_piece.getShape()[i][j] == true && isGround(cur_piece.getX()+j, cur_piece.getY()+i+1)) {
						toGrid(cur_piece, 0, 99);
						piecequeue.addElement(cur_piece);
						return;
					}
				}
			}
			cur_piece.setY(cur_piece.getY() + 1);
		}
	}


	/**
	 * Count current pyramid score "1"s and "0"s.
	 */

	public static void countPyramidScore() {
		// The target is a stepped pyramid over the extent of the lowest building row, one column
		// narrower on each side per row up. Filled cells inside it add to plusscore; holes inside
		// and blocks outside add to minusscore. Row 0 is not scanned.
		correctshape = new XYArray(50,50);
		plusscore = 0;	// klosseja paikalla
		minusscore = 0;	// reikiä klosseissa
		int left = -1;	// missä pisin rivi lähtee
		int right = -1;	// mihin pisin rivi menee
		// left and right stay -1 when the lowest building row is empty, so every block then counts
		// against the score.
		for (int k = 0; k < grid[0].length; k++) {
			if(grid[Stage.height - 2][k] != 0) {
				if(left == -1) {
					left = k;
				}
				right = k;
			}
		}
		for (int j = grid.length - 2; j > 0; j--) {
			for (int k = 0; k < grid[0].length; k++) {
				if(k >= left && k <= right) {
					if(left != -1 && right != -1) {	// across the shape
						if(grid[j][k] == 0) {
							minusscore++;
						}
						else {
							plusscore++;
						}
					}
				}
				else {
					if(grid[j][k] != 0) {
						minusscore++;
					}
				}
			}
			// The target ends once the edges meet. E.g. a bottom row over columns 10-14 outlines
			// 10 and 14, then 11 and 13; the apex row at 12 is still scored but not outlined.
			if(left < right) {
				// Points are packed by XYArray.add(x, y); Textbox unpacks them for the red
				// outline.
				correctshape.add(left, j);	// muistiin oikean pyramidin koordinaatit
				correctshape.add(right, j);
				left++;
				right--;
			}
			else {
				right = -1;
				left = -1;
			}
		}
	}


	/**
	 * Convert frame blocks in the column into grounded blocks and close the gaps below them.
	 *
	 * @param a X position of the dropped piece
	 */

	public static void collapsePyramidColumn(int a) {
		// Scans column a from the ground up. Outline cells 100 become block 1. At each empty cell
		// the nearest non-empty cell above sets the gap, and everything above moves down by it,
		// with 0 filling the top; e.g. two empty cells under a block give a gap of 2. Row 0 is
		// never searched for blocks.
		for (int j = grid.length - 1; j > 0; j--) {
			if(grid[j][a] == 100)
				grid[j][a] = 1;
			else if(grid[j][a] == 0) {
				int gapheight = -1;
				down:
				for (int k = j; k > 0 ; k--)
					if(grid[k][a] != 0) {
						gapheight = j - k;	// aukon korkeus
						break down;
					}
				// Nothing is left above, so the rest of the column is empty.
				if(gapheight == -1) break;	// ei enää palikoita yläpuolella
				for (int k = j; k > -1; k--)
					if(k-gapheight < 0)
						grid[k][a] = 0;
					else
						grid[k][a] = grid[k-gapheight][a];
				j++;	// the cell moved into row j is examined again
			}
		}
		Game.requestRepaint();
	}


	/**
	 * Camera view
	 *
	 * @param g Graphics object
	 */

	public void show(Graphics g) {

		if(grid == null) return;

		int tmp;

		// drawing the grid
		g.setColor(100, 100, 100);

		for (int i = 0; i < y_pieces_for_screen; i++) {
			for (int j = 0; j < x_pieces_for_screen; j++) {
				// Off-grid columns draw the border images beside the row above ground and ground
				// tiles on the bottom row. Cells holding 99 draw nothing here; the moving piece is
				// drawn by showMoving.
				if(j+x >= 0 && j+x < grid[0].length) {
					if(grid[i+y][j+x] == 100)
						g.drawRect(j * Piece.size, (i * Piece.size), Piece.size, Piece.size);

					else if(grid[i+y][j+x] > 50 && grid[i+y][j+x] < 54) {
						tmp = grid[i+y][j+x] - 51;
						g.drawImage(ground[tmp], j * Piece.size, i * Piece.size, 0);
					}
					else if(grid[i+y][j+x] > 0 && grid[i+y][j+x] < 5) {
						g.drawImage(baseblock[grid[i+y][j+x]-1],
									j * Piece.size, i * Piece.size, 0);
					}
				}
				else {
					// borders and ground outside the grid
					if(x+(j) == -1 && (y + i == grid.length - 2)) {
						g.drawImage(borders[0], j * Piece.size, (i * Piece.size), 0);
					}
					else if(x+(j) == grid[0].length && (y + i == grid.length - 2)) {
						g.drawImage(borders[1], j * Piece.size, (i * Piece.size), 0);
					}
					else if(y + i == grid.length - 1)
						g.drawImage(ground[0], j * Piece.size, i * Piece.size, 0);
				}
			}
		}


		for (int i = 0; i < piecequeue.size(); i++) {
			Piece p = (Piece)piecequeue.elementAt(i);
			// A null entry ends the whole frame, so the pharaoh and help box are skipped too.
			if(p == null) {
				System.out.println("p oli null");
				return;
			}

			// -1 in mx, my and dy marks a piece not yet given a drawing position; dy starts at the
			// view's top row.
			if(p.mx == -1 && p.my == -1 && p.dy == -1) {	// initialise graphical pos
				p.dy = y;
				p.mx = 0;
				p.my = (Stage.height - 1) - p.getShape().length;
			}

			p.showMoving(g);

			// move the drawn piece towards its grid row
			if(p.dy < p.getY())
				p.dy++;
			else if(p.dy == p.getY()) {
				// Reaching its row turns the piece's 99 cells into 100 outlines, once only.
				if(!p.isDropped()) {
					toGrid(p, 99, 100);
					p.setDropped(true);
				}
			}
			else if(p.dy > p.getY())
				p.dy--;

			// mx first rises to getX, then my falls to getY; there the 100 cells take the face
			// key.
			if(p.isCarried() == false && p.isDropped()) {
				if(p.mx < p.getX()) p.mx++;
				else if(p.my > p.getY())
					p.my--;
				else if(p.mx == p.getX() && p.my == p.getY()) {
					p.setCarried(true);
					toGrid(p, 100, p.getFaceKey());
				}
			}
			else if(p.isCarried()) {
				// Once carried, my climbs back to height - 1 - shape rows and mx runs to the
				// view's right edge, after which the entry leaves the queue.
				if(p.my < Stage.height - 1 - p.getShape().length)
					p.my++;
				else if(p.mx < x+x_pieces_for_screen) p.mx++;

				else
					piecequeue.removeElementAt(i--);	// the next piece moves into index i
			}

			// Each animating piece asks for another frame, so the animation runs without input.
			Game.requestRepaint();
		}


		// pharaon kävelyasu
		if (y == Stage.height - y_pieces_for_screen) {
			if(faraodown > 0) {
				// Alternates the two down images on odd and even counts.
				g.drawImage(pharao_down[faraodown % 2],
							(x_half_screen - 1) * Piece.size, (y_pieces_for_screen - 2) * Piece.size,
										0);
				faraodown--;
				Game.requestRepaint();
			}
			else {
				// Any scrolling since the last frame advances the walk by one step, however many
				// scrolls there were.
				if(scrolled) {
					if(pwalk1)
						pwalk1 = false;
					else
						pwalk1 = true;
					scrolled = false;
				}
				// Frames 0 and 1 after a rightward scroll, 2 and 3 after a leftward one.
				if(right)
					tmp = 0;
				else
					tmp = 2;

				if (pwalk1)
					g.drawImage(pharao_walk[(tmp)],
								(x_half_screen - 1) * Piece.size, (y_pieces_for_screen - 2) * Piece.size,
											0);
				else
					g.drawImage(pharao_walk[(tmp + 1)],
								(x_half_screen - 1) * Piece.size, (y_pieces_for_screen - 2) * Piece.size,
											0);
			}
		}
		else
			// restart faraon state
			faraodown = 0;

        // HELP SCREENS
        if(helpscreens > 0) {
        	String text = new String();
    		// nextHelpScreen lowers helpscreens; 0 hides the box.
    		switch(helpscreens) {
        		case 1:	text = "Joystic to move";
        				break;
        		case 2:	text = "Left action key for menu";
        				break;
        		case 3:	text = "Right action key to drop";
        				break;
        		case 4:	text = "Press joystic to rotate";
        				break;
        	}
    		g.setColor(0, 0, 0);
    		g.setFont(Menu.font);
    		char[] ch = new char[text.length()];
    		text.getChars(0, ch.length, ch, 0);
    		// The box is the text width plus 20 pixels, centred, from 4 pixels below the baseline
    		// up to one font height above it.
    		int testo_width = Menu.font.charsWidth(ch, 0, ch.length) + 20;
    		int testo_height = Menu.font.getHeight();
    		g.drawLine((Game.maxx/2) - (testo_width / 2), (Game.maxy/2) + 4, (Game.maxx/2) + (testo_width / 2), (Game.maxy/2) + 4);
    		g.drawString(text, (Game.maxx/2), (Game.maxy/2), (Graphics.HCENTER | Graphics.BASELINE));
    		g.drawLine((Game.maxx/2) - (testo_width / 2), (Game.maxy/2) - testo_height, (Game.maxx/2) + (testo_width / 2), (Game.maxy/2) - testo_height);
    		g.drawLine((Game.maxx/2) - (testo_width / 2), (Game.maxy/2) + 4, (Game.maxx/2) - (testo_width / 2), (Game.maxy/2) - testo_height);
    		g.drawLine((Game.maxx/2) + (testo_width / 2), (Game.maxy/2) + 4, (Game.maxx/2) + (testo_width / 2), (Game.maxy/2) - testo_height);
        }
	}


	/**
	 * Simple Help
	 *
	 * @param key used key
	 */

	public static void nextHelpScreen(int key) {
		// Maps the key to a code. The negative numbers are accepted as raw key codes alongside
		// Game's keys, and any other key leaves 0.
		int help = 0;
		if(key == Game.fireKey) {
			help = 5;
		}
		else if(key == Game.gameaKey || key == -7)
			help = 9;
		else if(key == Game.upKey || key == -1) {
			help = 8;
		} else if(key == Game.downKey || key == -2)
			help = 2;
		else if(key == Game.rightKey || key == -4)
			help = 6;
		else if(key == Game.leftKey || key == -3)
			help = 4;
		else if(key == Game.gamebKey || key == -6)
			help = 7;

		// A key counts only if over 1000 ms passed since the last counted one; ignored presses
		// don't extend the wait.
		if(lastpressed + 1000 < System.currentTimeMillis()) {
			switch(helpscreens) {
				// Step 1 needs a direction, step 2 takes any key, step 3 gameaKey or -7, step 4
				// fire.
				case 1:		if(help == 4 || help == 6 || help == 8 || help == 2)
								helpscreens--;
							break;
				case 2:		helpscreens--;
							break;
				case 3:		if(help == 9)
								helpscreens--;
							break;
				case 4:		if(help == 5)	// rotation event
								helpscreens--;
							break;
			}
			lastpressed = System.currentTimeMillis();
		}
	}
}
