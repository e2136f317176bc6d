/**
 * A piece that holds the shape it is given. Piece.rotate passes a new array, so the shapes in
 * PieceFactory stay as they are.
 */
public class Shape extends Piece {

	private boolean[][] shape;
	
	public void setShape(boolean[][] shape) {
		this.shape = shape;
	}
	
	public boolean[][] getShape() {
		return shape;
	}
}
