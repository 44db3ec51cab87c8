/*
 * Starts the Main MIDlet headless before each test and drives its canvas and commands directly.
 * Number keys step a colour and a second triple that every expectation keeps at 255 minus each
 * channel, wrapping at the byte bounds. The copy command shows the colour as text, and hex, back
 * and exit act on that text box or the MIDlet.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the MIDlet in MicroEmulator's headless mode and drives it through its own canvas and commands.
 */
public class MainTest {
	Main m;
	Display disp;

	@Before
	public void start() throws Exception {
		// Loads Main through the system class loader, then fetches the running instance.
		Headless.main(new String[] {"--appclassloader", "system", "Main"});
		m = (Main) MIDletBridge.getCurrentMIDlet();
		disp = Display.getDisplay(m);
		waitFor(m.c);
	}

	/**
	 * Polls every 20 ms, at most 100 times (about two seconds), then fails unless d is current.
	 */
	void waitFor(Displayable d) throws InterruptedException {
		for (int i = 0; i < 100 && disp.getCurrent() != d; i++)
			Thread.sleep(20);
		assertSame(d, disp.getCurrent());
	}

	void keys(int... keys) {
		for (int k : keys)
			m.c.keyPressed(k);
	}

	void assertColour(int r, int g, int b, int sr, int sg, int sb) {
		assertArrayEquals(new int[] {r, g, b, sr, sg, sb}, new int[] {m.c.r, m.c.g, m.c.b, m.c.sr, m.c.sg, m.c.sb});
	}

	@Test
	public void startsWhiteWithBlackText() throws Exception {
		assertColour(255, 255, 255, 0, 0, 0);
		// Pausing and resuming must keep the same live thread rather than start a second one.
		Thread flusher = m.c.myTr;
		MIDletAccess access = MIDletBridge.getMIDletAccess(m);
		access.pauseApp();
		access.startApp();
		assertSame(flusher, m.c.myTr);
		assertTrue(flusher.isAlive());
		waitFor(m.c);
		Image img = Image.createImage(m.c.getWidth(), m.c.getHeight());
		m.c.draw(img.getGraphics());
		int[] px = new int[1];
		// Reads only the bottom-right pixel; the mask drops alpha before comparing.
		img.getRGB(px, 0, 1, img.getWidth() - 1, img.getHeight() - 1, 1, 1);
		assertEquals(0xffffff, px[0] & 0xffffff);
	}

	@Test
	public void colourKeysStepAndWrap() {
		// Keys 7, 8 and 9 step red, green and blue down; 1, 2 and 3 step them up; 5 leaves all six
		// unchanged.
		keys(Canvas.KEY_NUM7, Canvas.KEY_NUM8, Canvas.KEY_NUM8, Canvas.KEY_NUM9);
		assertColour(254, 253, 254, 1, 2, 1);
		keys(Canvas.KEY_NUM1, Canvas.KEY_NUM2, Canvas.KEY_NUM5);
		assertColour(255, 254, 254, 0, 1, 1);
		// 255 + 1 wraps to 0 on each channel.
		keys(Canvas.KEY_NUM1, Canvas.KEY_NUM2, Canvas.KEY_NUM2, Canvas.KEY_NUM3, Canvas.KEY_NUM3);
		assertColour(0, 0, 0, 255, 255, 255);
		// A repeat acts like a press: red 0 − 1 wraps to 255.
		m.c.keyRepeated(Canvas.KEY_NUM7);
		keys(Canvas.KEY_NUM8, Canvas.KEY_NUM9);
		assertColour(255, 255, 255, 0, 0, 0);
	}

	@Test
	public void copyShowsDecimalInTextBox() throws Exception {
		// Blue 255 + 1 wraps to 0 and green drops to 254.
		keys(Canvas.KEY_NUM8, Canvas.KEY_NUM3);
		m.commandAction(m.copy, m.c);
		waitFor(m.tb);
		assertEquals("255,254,0", m.tb.getString());
	}

	@Test
	public void hexPadsTwoLowercaseDigits() throws Exception {
		// Green 255 + 11 = 266 wraps to 10, shown as 0a.
		for (int i = 0; i < 11; i++)
			keys(Canvas.KEY_NUM2);
		keys(Canvas.KEY_NUM3);
		m.commandAction(m.copy, m.c);
		m.commandAction(m.hex, m.tb);
		assertEquals("0xff0a00", m.tb.getString());
	}

	@Test
	public void backShowsCanvas() throws Exception {
		m.commandAction(m.copy, m.c);
		waitFor(m.tb);
		m.commandAction(m.back, m.tb);
		waitFor(m.c);
	}

	@Test
	public void exitDestroysMidlet() {
		m.commandAction(m.exit, m.c);
		assertNotSame(m, MIDletBridge.getCurrentMIDlet());
	}
}
