import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Tämä luokka tarjoaa piirtotaustaa vierinpalkin ja tekstin valmiilla asetuksilla,
 * sekä toiminnallisuussarjaa näppäinten kuuntelulle.
 *
 */

public class Textbox {

	/// text lines
	private Vector texts;

	/// the complete description/help text
	private String text;
	private String title;
	private Font font;
	private Font bigfont;
	private int height;	// line height of the font/text
	private int scroller = 0;	// texts[scroller]
	/**
	 * MAX_VALUE keeps down() from scrolling until show() has counted the rows that fit.
	 */
	private int ruudullariveja = Integer.MAX_VALUE;	// ruudulle mahtuvien rivien määrä

	private static Image bg;
	private static Image arrowup;
	private static Image arrowdown;

	// far look
	private boolean farlook;
	private int fx;
	private int fy;


	/**
	 * Create a Textbox object with given title.
	 *
	 * @param title Textbox's title
	 */

	public Textbox(String title) {
		this.title = title;
		texts = new Vector(50, 25);
		font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		bigfont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
		height = font.getHeight();

		// Farlook map offset; with maxx 176 and hmargin 8, fx is (160 - 100) / 8 = 7.
		fx = (Game.maxx - (Game.hmargin * 2) - 100) / 8;
		fy = Game.maxy - (Game.vmargin * 2) - 120;

		arrowup = Game.loadImage("menu-pointer-up");
		arrowdown = Game.loadImage("menu-pointer-down");
	}


	/**
	 * Search where text can be broken and store it into Vector.
	 *
	 * @param teksti Global text variable
	 *
	 * @return Vector of text
	 */

	private Vector toRows(String teksti) {
		if(teksti == null) System.out.println("no teksti oli null");
		Vector lista = new Vector(25, 25);

		int sta = 0;

		char[] tch = {' '};
		char[] ch = null;

		// A row ends at a space once its width reaches half the usable width, e.g. 80 pixels with
		// maxx 176 and hmargin 8. A newline always ends one, and a long word is never split.
		for (int i = 0; i < teksti.length(); i++) {
			// jaa ensimmäisen rivityxen jälkeen
			ch = new char[i - sta + 1];
			teksti.getChars(sta, i + 1, ch, 0);
			int width = font.charsWidth(ch, 0, ch.length);
			if(teksti.charAt(i) == ' ') {
				if(Game.maxx - (Game.hmargin * 2) - ((Game.maxx - (Game.hmargin * 2)) / 2) <= width) {
					lista.addElement(new String(ch).trim());
					// If the text ends right after a break, this single space becomes the last row
					// and trims to an empty one.
					ch = tch;

					sta = i + 1;
				}
			}
			else if(teksti.charAt(i) == '\n') {
					lista.addElement(new String(ch).trim());
					ch = tch;

					sta = i + 1;
			}
		}

		// Whatever follows the last break forms the final row.
		lista.addElement(new String(ch).trim());
		return lista;
	}


	/**
	 * Render the text
	 *
	 * @param g Camera screen i.e. the important Graphics object
	 */

	public void show(Graphics g) {
		g.drawImage(bg, Game.hmargin, Game.vmargin, 0);
		g.setColor(0, 0, 0);

		if(farlook) {
			// grid blocks as single pixels
			for (int i = 0; i < Stage.height; i++)
				for (int j = 0; j < Stage.length; j++) {
					// One pixel per occupied grid cell.
					if(Stage.grid[i][j] > 0)
						g.drawLine((Game.hmargin + fx) + j, (Game.vmargin + fy) + i,
						   		   (Game.hmargin + fx) + j, (Game.vmargin + fy) + i);
				}

			// Recomputed every frame so the outline follows the current grid.
			Stage.countPyramidScore();

			// correct pyramid outline in red
			g.setColor(255, 0, 0);
			int[] shape = Stage.correctshape.list();
			for (int i = 0; i < shape.length; i++) {
				// Low 16 bits are x and high bits y, as packed by XYArray.add(x, y).
				int x = shape[i] & 0xffff;
				int y = (shape[i] >> 16) & 0xffff;
				g.drawLine((Game.hmargin + fx) + x, (Game.vmargin + fy) + y,
				   		   (Game.hmargin + fx) + x, (Game.vmargin + fy) + y);
			}
		}

		g.setFont(bigfont);
		// While text waits for load(), the title reads "Loading ...".
		if(text != null)
			g.drawString("Loading ...", Game.maxx / 2, Game.vmargin + 5 + 5 + bigfont.getHeight() * 1,
						 (Graphics.HCENTER | Graphics.BASELINE));

		else
			g.drawString(title, Game.maxx / 2, Game.vmargin + 5 + 5 + bigfont.getHeight() * 1,
						 (Graphics.HCENTER | Graphics.BASELINE));

		g.setFont(font);
		if(scroller > 0)
			g.drawImage(arrowup, Game.maxx - Game.hmargin - 23, (Game.vmargin + 22), 0);
		int i;
		// Rows are drawn from scroller on. At the first row whose offset reaches 143 pixels the
		// down arrow appears and drawing stops; ruudullariveja ends as the count drawn, which
		// down() uses.
		for(i = 0; i < texts.size() - scroller; i++) {
			// jos rivin Y korkeus on vähintään 143 pix
			if((height * i) >= 110 + 33) {
				g.drawImage(arrowdown, Game.maxx - Game.hmargin - 23, Game.maxy - 22 - Game.vmargin,
							0);
				ruudullariveja = i + 1;
				break;
			}
			g.drawString((String)texts.elementAt(i + scroller),
						 Game.hmargin + 17, Game.vmargin + 50 + (height * i),
						 (Graphics.BASELINE | Graphics.LEFT));
		}
		ruudullariveja = i;
	}


	/**
	 * Load the given text
	 *
	 */

	public void load() {
		// The pending text is split only here, then cleared so show() shows the title again.
		texts = toRows(text);
		ruudullariveja = Integer.MAX_VALUE;

		text = null;
	}


	/**
	 * Do all actions needed to show given text.
	 *
	 * @param title Textbox's title
	 * @param text Text to show
	 */

	public void setTexts(String text, String title) {
		this.title = title;
		this.text = text;
		// Splitting is left to load(); texts stays empty until then.
		Game.loadtexts = true;

		// bg is static, so this background applies to every Textbox.
		bg = Menu.bg;
		texts = new Vector();

		scroller = 0;	// resettaa vieritin

		farlook = false;

		Game.canvas.repaint();
	}


	/**
	 * Open Farlook Textbox
	 *
	 */

	public void setFarlook() {
		title = "";
		texts = new Vector();
		farlook = true;
	}


	/**
	 * Set Image for background.
	 * 
	 * @param image Image object
	 */

	public void setBgImage(Image image) {
		bg = image;
		// 0 lets down() advance while scroller is below the row count, until show() recounts.
		ruudullariveja = 0;
		scroller = 0;
	}


	/**
	 * Scroll text up.
	 *
	 */

	public void up() {
		if(scroller > 0)
			scroller--;
	}


	/**
	 * Scroll text down.
	 *
	 */

	public void down() {
		// Stops once the last row is on screen.
		if(scroller + ruudullariveja < texts.size())
			scroller++;
	}

}
