/*
 * Standard canvas that forwards painting and keys to Game and turns its two commands into the
 * soft-key codes Game expects: Menu sends -6 and Drop sends -7.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * 
 * Canvas that maps its commands to the soft key codes
 * 
 *
 */
public class NormalCanvas extends Canvas implements CommandListener{
	private Command menu = new Command("Menu", Command.EXIT, 1);
	private Command drop = new Command("Drop", Command.SCREEN, 1);

	public NormalCanvas(){
		this.addCommand(menu);
		this.addCommand(drop);
		this.setCommandListener(this);
	}

    public void paint(Graphics g) {
		Game.paint(g);
	}

	/**
	 * 
	 * @param keyCode
	 */
	public void keyPressed(int keyCode) {
		Game.keyPressed(keyCode);
	}
	/**
	 * 
	 * @param keyCode
	 */
	public void keyReleased(int keyCode) {
		Game.keyReleased(keyCode);
	}
	
	public void commandAction(Command c, Displayable arg1) {
		// Each command is a press followed at once by a release, which clears keydown and lastkey
		// so run never repeats it.
		if( c == menu ){
			Game.keyPressed(-6);
			Game.keyReleased(-6);
		}
		if( c == drop ){
			Game.keyPressed(-7);
			Game.keyReleased(-7);
		}
		
	}
}
