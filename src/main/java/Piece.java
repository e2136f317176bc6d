/*
 * Describes a falling piece as a grid of boolean cells (rows, then columns), with a face key that
 * picks how it is drawn, a grid position and carried and dropped flags; subclasses hold the grid
 * itself. rotate rebuilds the grid turned a quarter and then passes the piece to Stage.checkSpot.
 * show draws the shape from a fixed column near the screen's half point. showMoving draws an
 * outline at (x, dy) and the moving piece at (mx, my) with a carrier image under it. Every
 * position is shifted by the view origin Stage.x, Stage.y and scaled by size.
 */
import javax.microedition.lcdui.Graphics;

public abstract class Piece {
	/**
	 * The static block raises size from 16 until size times Stage.length reaches Game.maxx; for
	 * example, Stage.length 10 and maxx 176 gives 16, then 17, and stops at 18.
	 */
	public static int size = 16;
	
	/**
	 * mx and my give where the moving piece is drawn, and dy gives the row of the outline drawn at
	 * column x; all three start at -1.
	 */
	public int mx=-1;
	public int my=-1;
	public int dy=-1;
	
	private int x;
	private int y;
	
	private byte facekey = 1;
	private boolean carried = false;
	
	private boolean dropped;
	private boolean step;
	
	static {
		while (size*Stage.length < Game.maxx) size++;
	}
	
	public abstract void setShape(boolean[][] shape);
	public abstract boolean[][] getShape();
	
	public void rotate(){
		// The new grid swaps the dimensions, and cell (y, x) moves to row width-1-x, column y, a
		// counterclockwise quarter turn: {{F,T,F},{T,T,T}} becomes {{F,T},{T,T},{F,T}}.
		boolean[][] shape = new boolean[getShape()[0].length][getShape().length];
		
		for(int y=0;y<getShape().length;y++){
			for(int x=0;x<getShape()[y].length;x++){
				shape[(shape.length-1)-x][y] = getShape()[y][x];
			}
		}
		
		setShape(shape);
		
		Stage.checkSpot(this);
	}
	
	public void setDropped(boolean drop) {
		dropped = drop;
	}
	
	public boolean isDropped(){
		return dropped;
	}
	
	public void setCarried(boolean carry) {
		carried = carry;
	}
	
	public boolean isCarried(){
		return carried;
	}
	
	public void setFaceKey(byte facekey){
		this.facekey = facekey;
	}
	
	public byte getFaceKey() {
		return facekey;
	}
	
	public int getX() {
		return x;
	}
	
	public int getY() {
		return y;
	}
	
	public void setX(int X) {
		x = X;
	}
	
	public void setY(int Y) {
		y = Y;
	}
	
	public void show(Graphics g) {
		// The piece position is ignored here: column x is drawn at (x_half_screen + x - 1) * size
		// and row y at y * size.
		for(int y=0;y<getShape().length;y++){
			for(int x=0;x<getShape()[y].length;x++){
					if(getShape()[y][x]){
						if(facekey==5){
							// Face key 5 uses the image baseblock[4]; other keys draw a grey
							// square with a white one a pixel down and to the right.
							g.drawImage(Stage.baseblock[facekey-1], ((Stage.x_half_screen)+(x-1))*size, (y)*size, 0);
						}else{
							g.setColor(255,255,255);
							g.drawRect(((Stage.x_half_screen)+(x-1))*size+1, (y)*size+1, size, size);
							g.setColor(100,100,100);
							g.drawRect(((Stage.x_half_screen)+(x-1))*size, (y)*size, size, size);
						}
					}
			}
		}
	}
	
	public void showMoving(Graphics g){
		// Flipping each frame makes the carrier alternate between slave[0] and slave[1].
		step = !step;
		
		//draw hidden
		if(!dropped && x+getShape()[0].length>=Stage.x && x<Stage.x+Stage.x_pieces_for_screen && dy+getShape().length>=Stage.y && dy<Stage.y+Stage.y_pieces_for_screen){
			drawPiece(g, x,dy, true);
		}
		
		//draw moving
		if(mx+getShape()[0].length>=Stage.x && mx<Stage.x+Stage.x_pieces_for_screen && my<Stage.y+Stage.y_pieces_for_screen){
			if(my+getShape().length<Stage.height && mx<Stage.length && mx>0){
				// While the bottom row my+h-1 is above Stage.height-2, lifter images fill the rows
				// below it. With height 12, my 3 and h 2 that is 6 rows, 5 through 10, and
				// slave[2] goes on row 5.
				if(my+getShape().length-1<Stage.height-2) {
					for(int k=0;k<(Stage.height-2)-(my+getShape().length-1);k++)
						g.drawImage(Stage.lifter, (mx-Stage.x)*size, (my+k+getShape().length-Stage.y)*size, 0);
					
					g.drawImage(Stage.slave[2], (mx-Stage.x)*size, (my+getShape().length-Stage.y)*size, 0);
				}else if(carried){
					// Near the floor a carried piece has its carrier in column mx; otherwise the
					// carrier stands one column to the left.
					g.drawImage((step?Stage.slave[0]:Stage.slave[1]), (mx-Stage.x)*size, (my+getShape().length-1-Stage.y)*size, 0);
				}else{
					g.drawImage((step?Stage.slave[0]:Stage.slave[1]), (mx-1-Stage.x)*size, (my+getShape().length-1-Stage.y)*size, 0);
				}	
			}
			
			if(!carried){
				drawPiece(g, mx,my, false);
			}
		}
	}
	
	private boolean isAir(int y, int x){
		// Grid values 0, 99 and 100 count as empty; the indices are row, then column.
		if(Stage.grid[y][x] == 0 
		|| Stage.grid[y][x] == 99 
		|| Stage.grid[y][x] == 100){
			return true;
		}else{
			return false;
		}
	}
	
	public void drawPiece(Graphics g, int x, int y, boolean hidden){ 
		for(int cy=0;cy<getShape().length;cy++){
			for(int cx=0;cx<getShape()[cy].length;cx++){
					if(getShape()[cy][cx]){
						// Face keys 1 to 4 draw an image; a hidden piece draws only an outline;
						// any other key prints a message and draws nothing.
						if(getFaceKey()<5 && !hidden){
							g.drawImage(Stage.baseblock[getFaceKey()-1], (x+cx)*size-Stage.x*size, (y+cy)*size-Stage.y*size, 0);
						}else if(hidden){
							g.drawRect((x+cx)*size-Stage.x*size, (y+cy)*size-Stage.y*size, size, size);
						}else{
							System.out.println("Facekey too big!: "+(getFaceKey()-1));
						}
					}
			}
		}
	}
}
