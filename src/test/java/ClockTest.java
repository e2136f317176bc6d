/*
 * Checks that Clock turns milliseconds into seconds with one decimal, that paused spans are left
 * out of the elapsed time, and that stop freezes the time.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The game clock's pause and its seconds with one decimal.
 */
public class ClockTest {

	@Test
	public void showDecimalsGivesSecondsWithOneDecimal() {
		assertEquals("12.3", Clock.showDecimals(12345));
		assertEquals("1.0", Clock.showDecimals("1005"));
		assertEquals("0.5", Clock.showDecimals(500));
		// 50 ms gives "0.0", so hundredths are cut off rather than rounded up.
		assertEquals("0.0", Clock.showDecimals(50L));
	}

	@Test
	public void pausedTimeIsLeftOutAndStopFreezesTheTime() throws Exception {
		Clock clock = new Clock();
		clock.start();
		Thread.sleep(100);
		clock.pause(true);
		Thread.sleep(200);
		clock.pause(true);	// reopening the menu keeps the first pause
		Thread.sleep(200);
		clock.pause(false);
		long elapsed = clock.getElapsed();
		// About 100 ms ran before the pause and the 400 ms paused are left out, so elapsed stays
		// under 300.
		assertTrue(elapsed >= 100 && elapsed < 300);
		clock.stop();
		Thread.sleep(100);
		assertEquals(clock.getTime() + "", clock.getSeconds());
		assertTrue(clock.getTime() < 300);
		assertEquals(Clock.showDecimals(clock.getTime()), clock.showDecimalTime());
	}
}
