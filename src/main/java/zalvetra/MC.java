/*
 * Creates the colour canvas and shows it on start; the static instance lets the canvas end the
 * application through exit.
 */
package zalvetra;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MC extends MIDlet {
	ColorCanvas canvas;
	static MC instance;

	public MC() {
		canvas=new ColorCanvas();
		instance = this;
	}

	public void destroyApp(boolean unconditional) {
	}

	public void pauseApp() {
	}

	public static void exit() {
		instance.destroyApp(true);
		instance.notifyDestroyed();
		instance = null;
	}

	public void startApp() {
		Display.getDisplay(this).setCurrent(canvas);
	}
}
