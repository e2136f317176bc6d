/**
 * Stand-in for the Nokia UI API's FullCanvas, which no registry serves. A Nokia phone supplies the
 * real class, so the MIDlet JAR leaves this one out. As there, the canvas takes the whole screen:
 * no command bar is shown and the soft keys reach keyPressed as -6 and -7.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

	protected FullCanvas() {
		setFullScreenMode(true);
	}
}
