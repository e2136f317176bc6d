/*
 * Holds named menus as Vectors of item labels in a Hashtable, then draws and navigates the current
 * one. insertItem builds the menus, setCurrentMenu switches the visible list and resets the
 * selection, up and down move the selection with wrap-around, and select dispatches to Game by
 * comparing the chosen label text.
 */
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Menu {
	
	private Hashtable menus;
	private Vector items;
	private String current_menu;
	/**
	 * Loaded once at class initialisation through Game.loadImage, so each is null if its PNG is
	 * missing.
	 */
	public static Image bg = Game.loadImage("menubg");
	public static Image pointer = Game.loadImage("menu-pointer");
	int selected = 0;
	int height;
	public static Font font;
	public static Font bigfont;
	
	
	public Menu(){
		this.menus = new Hashtable();
		font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
		bigfont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
		this.height = font.getHeight();
		
	}
	
	public void show( Graphics g ){
		g.drawImage(bg, Game.hmargin, Game.vmargin,Graphics.TOP | Graphics.LEFT);
		g.setColor(0,0,0);
		g.setFont(bigfont);
		g.drawString("Mountains Of Pharaoh", Game.maxx/2, Game.vmargin+10+bigfont.getHeight(), Graphics.BASELINE|Graphics.HCENTER);
		g.setFont(font);
		for (int i=0; i<items.size();i++){
			String text = (String) items.elementAt(i);
			if( selected == i ){
				// The pointer is drawn 10 pixels above each item's text baseline, one font height
				// per row.
				g.drawImage(pointer, Game.maxx/2-80, Game.vmargin+35+i*height, 0);
			}
			g.drawString(text, Game.maxx/2-60, Game.vmargin+45+i*height, Graphics.BASELINE|Graphics.LEFT);
		}
	}
	/**
	 * 
	 * @param text
	 * @param to
	 * @param index
	 */
	public void insertItem(String text, String to, int index){
		Vector menuitems = null;
		// The Vector is created on the first insert for a name; insertElementAt needs index no
		// larger than the current size, so items go in order 0, 1, 2 and so on.
		if( this.menus.get(to) == null ){
			menuitems = new Vector();
		}else{
			menuitems = (Vector)this.menus.get(to);
		}
		menuitems.insertElementAt(text, index);
		this.menus.put(to, menuitems);
	}
	/**
	 * 
	 * @param to
	 */
	public void setCurrentMenu(String to){
		if( this.menus.get(to) == null ){
			System.out.println("No such menu!! ("+to+")");
		}
		this.items = (Vector)this.menus.get(to);
		this.current_menu = to;
		// Every switch starts at the first item.
		this.selected = 0;
	}
	public String getCurrentMenu(){
		return this.current_menu;
	}

	public void up() {
		// Wraps around, e.g. from item 0 in the six-item GameOff menu to item 5.
		if( this.selected > 0 ){
			selected --;
		}else{
			selected = items.size()-1;
		}
	}
	
	public void down() {
		if( this.selected < (items.size()-1) ){
			selected ++;
		}else{
			selected = 0;
		}
	}
	public void select(){
		// Labels shared by menus, such as Help or Highscores, trigger the same action in each
		// menu.
		String action = (String)items.elementAt(this.selected);
		if( action == null ){
			System.out.println("Action was null");
			return;
		}
		if( action.equals("New game") ){
			Game.newGame();
		}else if(action.equals("Resume game")){
			Game.resumeGame();
		}else if(action.equals("Load game")){
			Game.loadGame();
		}else if(action.equals("Save game")){
			Game.saveGame();
		}else if(action.equals("It's ready!")){
			Game.itIsReady();
		}else if(action.equals("View structure")){
			Game.viewStructure();
		}else if(action.equals("It's ready!")){
			Game.itIsReady();
		}else if(action.equals("Help")){
			Game.showHelp();
		}else if(action.equals("Highscores")){
			Game.showHighscores();
		}else if(action.equals("Credits")){
			Game.showCredits();
		}else if(action.equals("Slot 1")){
			Game.storageAction(1);
		}else if(action.equals("Slot 2")){
			Game.storageAction(2);
		}else if(action.equals("Slot 3")){
			Game.storageAction(3);
		}else if(action.equals("Back")){
			// Back lets showMenu choose GameOff or GameOn from gameover.
			Game.showMenu();
		}else if(action.equals("Exit")){
			Game.exit();
		}else{
			System.out.println("Action was not regognized: "+action);
		}
		
	}
}
