/*
 * Makes a new Shape from one of eight fixed grids and gives it a face key. random(8) picks case 1
 * to 8. Shapes 5 to 7 reuse keys 1 to 3, and only the single cell gets key 5.
 */
import java.util.Random;

public class PieceFactory {
	static Random random = new Random();
	
	static boolean[][] shape1 = {
		{false, true, false},
		{true, true, true}
	};
	
	static boolean[][] shape2 = {
		{true, true, true},
		{true, false, false}
	};
	
	static boolean[][] shape3 = {
		{true, false, false},
		{true, true, true}
	};
	
	static boolean[][] shape4 = {
		{true},
		{true},
		{true},
		{true}
	};
	
	static boolean[][] shape5 = {
		{true, true},
		{true, true}
	};
	
	static boolean[][] shape6 = {
		{false, true, true},
		{true, true, false}
	};
	
	static boolean[][] shape7 = {
		{true, true, false},
		{false, true, true}
	};
	
	static boolean[][] shape8 = {
		{true}
	};
	
	public static Piece getNextPiece(){
		Piece p = new Shape();
		
		switch (random(8)) {
			case 1:
				p.setShape(shape1);
				p.setFaceKey((byte)1);
			break;
			case 2:
				p.setShape(shape2);
				p.setFaceKey((byte)2);
			break;
			case 3:
				p.setShape(shape3);
				p.setFaceKey((byte)3);
			break;
			case 4:
				p.setShape(shape4);
				p.setFaceKey((byte)4);
			break;
			case 5:
				p.setShape(shape5);
				p.setFaceKey((byte)1);
			break;
			case 6:
				p.setShape(shape6);
				p.setFaceKey((byte)2);
			break;
			case 7:
				p.setShape(shape7);
				p.setFaceKey((byte)3);
			break;
			case 8:
				// the single block only comes up half as often
				if(random(2)==1){
					p.setShape(shape8);
					p.setFaceKey((byte)5);
				}else{
					// A failed coin flip starts a fresh draw from all eight cases, so each other
					// shape comes out with chance 2/15 and the single cell with chance 1/15.
					p = getNextPiece();
				}
			break;
		}
		
		return p;
	}
	
	public static int random(int max) {
	    int no;
	    no = random.nextInt();
	    // The unsigned shift clears the top two bits, so no is never negative; with max 8 the
	    // result is 1 to 8. A max of zero throws ArithmeticException.
	    no >>>= 2;
	    return no % max + 1;
	}
}
