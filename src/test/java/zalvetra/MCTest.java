/*
 * JUnit tests that start MC in a headless MicroEmulator, then drive its ColorCanvas through the
 * same keyPressed and keyRepeated calls the device makes. The tests read and set the canvas's
 * static colour, channel and repeat fields directly. These fields carry over between tests, so
 * each test sets the values it checks first.
 */
package zalvetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs MC in headless MicroEmulator, as its host starts it, and sends keys as the device does.
 */
public class MCTest {
	ColorCanvas canvas;

	@Before
	public void start() throws Exception {
		// The 0 key test ends the MIDlet; the host starts it again for the next test.
		if (MC.instance==null) {
			Headless.main(new String[] {"--rms","memory","--appclassloader","system","zalvetra.MC"});
		}
		// startApp runs a moment after the host's start.
		for (int i=0; i<100 && !MC.instance.canvas.isShown(); i++) {
			Thread.sleep(50);
		}
		canvas=MC.instance.canvas;
		// Clears any held-key state left by an earlier test, so the next plain press steps by one.
		ColorCanvas.repeating=false;
	}

	void press(int action) {
		// Turns a game action into this device's key code, so the canvas gets the code a real key
		// would send.
		canvas.keyPressed(canvas.getKeyCode(action));
	}

	@Test
	public void startShowsTheCanvas() {
		assertSame(canvas,Display.getDisplay(MC.instance).getCurrent());
		assertTrue(canvas.isShown());
	}

	@Test
	public void screenShowsTheColourAndItsPaddedHex() {
		ColorCanvas.red=10;
		ColorCanvas.green=128;
		ColorCanvas.blue=255;
		Image image=Image.createImage(canvas.getWidth(),canvas.getHeight());
		canvas.paint(image.getGraphics());
		int[] pixel=new int[1];
		// Reads one pixel at the centre column, a quarter of the way down; the mask drops alpha.
		image.getRGB(pixel,0,1,canvas.getWidth()/2,canvas.getHeight()/4,1,1);
		assertEquals(0x0a80ff,pixel[0]&0xffffff);
		// 10 must print as "0a", not "a", so each channel keeps two digits.
		assertEquals("#0a80ff","#"+ColorCanvas.redHex+ColorCanvas.greenHex+ColorCanvas.blueHex);
	}

	@Test
	public void leftAndRightChooseTheChannelAndWrap() {
		// From 2, RIGHT wraps to 0; from 0, LEFT wraps back to 2.
		ColorCanvas.selected=2;
		press(Canvas.RIGHT);
		assertEquals(0,ColorCanvas.selected);
		press(Canvas.LEFT);
		assertEquals(2,ColorCanvas.selected);
		press(Canvas.LEFT);
		assertEquals(1,ColorCanvas.selected);
	}

	@Test
	public void upAndDownChangeTheChosenChannelByOneAndWrap() {
		for (int channel=0; channel<3; channel++) {
			ColorCanvas.selected=channel;
			ColorCanvas.red=255;
			ColorCanvas.green=255;
			ColorCanvas.blue=255;
			// 255 up wraps to 0; then two DOWNs go 0→255→254, which shows the wrap both ways.
			press(Canvas.UP);
			assertEquals("up on "+channel,channel==0 ? 0 : 255,ColorCanvas.red);
			assertEquals("up on "+channel,channel==1 ? 0 : 255,ColorCanvas.green);
			assertEquals("up on "+channel,channel==2 ? 0 : 255,ColorCanvas.blue);
			press(Canvas.DOWN);
			press(Canvas.DOWN);
			assertEquals("down on "+channel,channel==0 ? 254 : 255,ColorCanvas.red);
			assertEquals("down on "+channel,channel==1 ? 254 : 255,ColorCanvas.green);
			assertEquals("down on "+channel,channel==2 ? 254 : 255,ColorCanvas.blue);
		}
	}

	@Test
	public void heldKeyStepsByTwentyThenPlainPressByOne() {
		ColorCanvas.selected=0;
		ColorCanvas.red=0;
		// A held key steps by 20 (0→20); the next plain press adds only 1.
		canvas.keyRepeated(canvas.getKeyCode(Canvas.UP));
		assertEquals(20,ColorCanvas.red);
		press(Canvas.UP);
		assertEquals(21,ColorCanvas.red);
	}

	@Test
	public void zeroKeyEndsTheMIDlet() {
		MC midlet=MC.instance;
		canvas.keyPressed(Canvas.KEY_NUM0);
		assertNull(MC.instance);
		// The host has also dropped the MIDlet's context, not just the static instance.
		assertNull(MIDletBridge.getMIDletContext(midlet));
	}
}
