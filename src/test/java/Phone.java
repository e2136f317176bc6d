import java.lang.reflect.Field;
import java.util.Random;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator's headless phone and plays it through the phone's event
 * thread, with the key codes of MicroEmulator's default device.
 */
public class Phone {
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, GAME_A = 49, GAME_B = 51;
	static final int LEFT_SOFT = -6, RIGHT_SOFT = -7;

	/**
	 * Starts Pyramid as the phone does, once a test JVM.
	 */
	static void start() {
		if (Game.midlet != null || MIDletBridge.getCurrentMIDlet() != null) return;
		System.setProperty("java.awt.headless", "true");
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Pyramid"});
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	/**
	 * Waits up to 10 s until the phone shows a displayable of this class.
	 */
	static Displayable shown(Class type) throws InterruptedException {
		for (int i = 0; i < 200 && !type.isInstance(display().getCurrent()); i++)
			Thread.sleep(50);
		if (!type.isInstance(display().getCurrent())) throw new AssertionError(type + " is not shown");
		return display().getCurrent();
	}

	/**
	 * Starts the phone and waits until Game's canvas is shown after the splash.
	 */
	static void game() throws InterruptedException {
		start();
		for (int i = 0; i < 200 && (Game.canvas == null || display().getCurrent() != Game.canvas); i++)
			Thread.sleep(50);
		if (display().getCurrent() != Game.canvas) throw new AssertionError("Game's canvas is not shown");
	}

	/**
	 * Passes a new game's four prompts with their keys, one a second, before play takes keys.
	 */
	static void prompts() throws InterruptedException {
		int[] keys = {FIRE, GAME_A, FIRE, LEFT};
		for (int i = 0; i < keys.length; i++) {
			Thread.sleep(1100);
			press(keys[i]);
		}
	}

	/**
	 * Presses and releases a key on the shown canvas and waits until the phone has handled it.
	 */
	static void press(int key) {
		display().keyPressed(key);
		display().keyReleased(key);
		settle();
	}

	/**
	 * Runs r on the phone's event thread after all that is queued there, and waits for it.
	 */
	static void settle(final Runnable r) {
		final CountDownLatch done = new CountDownLatch(1);
		Display.getDisplay(Game.midlet).callSerially(new Runnable() {
			public void run() {
				try {
					r.run();
				} finally {
					done.countDown();
				}
			}
		});
		try {
			if (!done.await(10, TimeUnit.SECONDS)) throw new AssertionError("the phone does not answer");
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	static void settle() {
		settle(new Runnable() {
			public void run() {
			}
		});
	}

	/**
	 * Paints the shown canvas once, as the phone does, and returns the frame.
	 */
	static Image frame() {
		final Image frame = Image.createImage(Game.canvas.getWidth(), Game.canvas.getHeight());
		final Throwable[] thrown = new Throwable[1];
		settle(new Runnable() {
			public void run() {
				try {
					Game.canvas.getClass().getMethod("paint", Graphics.class).invoke(Game.canvas, frame.getGraphics());
				} catch (Exception e) {
					thrown[0] = e.getCause() != null ? e.getCause() : e;
				}
			}
		});
		if (thrown[0] != null) throw new AssertionError(thrown[0]);
		return frame;
	}

	/**
	 * Waits up to 20 s until the condition holds, as the phone's threads go on.
	 */
	static void until(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 400 && !condition.call(); i++)
			Thread.sleep(50);
		if (!condition.call()) throw new AssertionError("timed out");
	}

	/**
	 * The rows of text that the shown textbox has loaded.
	 */
	static String text() throws Exception {
		until(() -> !Game.loadtexts);
		StringBuffer text = new StringBuffer();
		Vector rows = (Vector)get(Game.textbox, "texts");
		for (int i = 0; i < rows.size(); i++)
			text.append(rows.elementAt(i)).append(' ');
		return text.toString();
	}

	static int pixel(Image frame, int x, int y) {
		int[] rgb = new int[1];
		frame.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xffffff;
	}

	/**
	 * Moves the menu pointer down to the item with this label and selects it with FIRE.
	 */
	static void choose(String label) {
		Vector items = (Vector)get(Game.menu, "items");
		for (int i = 0; i < items.size() && !label.equals(items.elementAt(Game.menu.selected)); i++)
			press(DOWN);
		if (!label.equals(items.elementAt(Game.menu.selected))) throw new AssertionError("no " + label);
		press(FIRE);
	}

	static Object get(Object owner, String name) {
		try {
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Loads PieceFactory's dice so that random(max) gives these results in turn, over and over.
	 */
	static void dice(final int... results) {
		PieceFactory.random = new Random() {
			int next;

			public int nextInt() {
				return (results[next++ % results.length] - 1) << 2;
			}
		};
	}
}
