/*
 * Shows a full-screen colour picker. Keys pick the red, green or blue channel and raise or lower
 * it, and each handled key repaints a swatch of the current colour with the decimal values and a
 * hex code. All state sits in static fields that keyPressed writes and paint reads, and
 * keyRepeated sends held keys through keyPressed with a flag that enlarges the step.
 */
package zalvetra;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ColorCanvas extends Canvas implements CommandListener {
	static boolean firstPaint=true;
	/**
	 * Index of the channel being edited (0 red, 1 green, 2 blue); it picks which value UP and DOWN
	 * change and which label paint draws in bold.
	 */
	static int selected=0;
	static int red=0;
	static int green=0;
	static int blue=0;
	static int step;
	static int width;
	static int height;
	static int fontHeight=0;
	static String redHex;
	static String greenHex;
	static String blueHex;
	/**
	 * Set by keyRepeated just before it calls keyPressed and cleared by keyPressed after reading,
	 * so only that one call uses the larger step.
	 */
	static boolean repeating=false;

	public ColorCanvas() {
		try {
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void commandAction(Command c, Displayable d) {
	}

	private void init() throws Exception {
	
		setCommandListener(this);
	}

	public void keyPressed(int keyCode) {
		// a held key changes the value in larger steps
		if (repeating) step=20; else step=1;
		repeating=false;
		if (getGameAction(keyCode) == Canvas.RIGHT) {
			selected++;
			// LEFT and RIGHT wrap around the three channels, so RIGHT from blue (2) returns to red
			// (0).
			if (selected>2) selected=0;
			repaint();
			serviceRepaints();

		}
		if (getGameAction(keyCode) == Canvas.LEFT) {
			selected--;
			if (selected<0) selected=2;
			repaint();
			serviceRepaints();

		}
		if (getGameAction(keyCode) == Canvas.UP) {
			if (selected==0) {
			red+=step;
			// Overflow wraps to 0 and the overshoot is dropped: red 250 with a held key gives 270,
			// which becomes 0, not 14.
			if (red>255) red=0;
		}
			if (selected==1) {
				green+=step;
				if (green>255) green=0;
			}
			if (selected==2) {
				blue+=step;
				if (blue>255) blue=0;
			}
			repaint();
			serviceRepaints();
		}
		if (getGameAction(keyCode) == Canvas.DOWN) {
			if (selected==0) {
				red-=step;
				// Underflow wraps the same way: 5 minus 20 gives -15, which becomes 255.
				if (red<0) red=255;
			}
				if (selected==1) {
					green-=step;
					if (green<0) green=255;
				}
				if (selected==2) {
					blue-=step;
					if (blue<0) blue=255;
				}
				repaint();
				serviceRepaints();
			}
		// This compares the raw key code rather than a game action, and ends the application
		// through MC.
		if (keyCode==Canvas.KEY_NUM0) {
			MC.exit();
		}
	}

	public void keyRepeated(int keyCode) {
		repeating=true;
		keyPressed(keyCode);
	}
	protected void paint(Graphics g) {
		// Screen size and font height are read only on the first paint and reused after that.
		if (firstPaint) {
			
			firstPaint=false;
			width=getWidth();
			height=getHeight();
			fontHeight=Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN,Font.SIZE_SMALL).getHeight();
		}
		g.setColor(0,0,0);
		g.fillRect(0,0,width,height);
		g.setStrokeStyle(Graphics.DOTTED);
		g.setColor(127,127,127);
		g.drawRect(width/4,5,width/2,height/2);
		g.setStrokeStyle(Graphics.SOLID);
		g.setColor(red,green,blue);
		// The fill is inset one pixel inside the dotted frame so the frame stays visible around
		// the colour.
		g.fillRect(width/4+1,6,width/2-1,height/2-1);
		g.setColor(255,255,255);
		if (selected!=0) {g.setFont(Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN,Font.SIZE_SMALL)); }
		else {g.setFont(Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_BOLD,Font.SIZE_SMALL)); }
		g.drawString("R",width/4,height-2*fontHeight,Graphics.BOTTOM|Graphics.HCENTER);
		g.drawString(Integer.toString(red),width/4,height-fontHeight,Graphics.BOTTOM|Graphics.HCENTER);
		if (selected!=1) {
			g.setFont(Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN,Font.SIZE_SMALL));
		} else {
			g.setFont(Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_BOLD,Font.SIZE_SMALL));
		}
		g.drawString("G",width/2,height-2*fontHeight,Graphics.BOTTOM|Graphics.HCENTER);
		g.drawString(Integer.toString(green),width/2,height-fontHeight,Graphics.BOTTOM|Graphics.HCENTER);
		if (selected!=2) {
			g.setFont(Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN,Font.SIZE_SMALL));
		} else {
			g.setFont(Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_BOLD,Font.SIZE_SMALL));
		}
		g.drawString("B",(width*3)/4,height-2*fontHeight,Graphics.BOTTOM|Graphics.HCENTER);
		g.drawString(Integer.toString(blue),(width*3)/4,height-fontHeight,Graphics.BOTTOM|Graphics.HCENTER);
		redHex=Integer.toHexString(red);
		// Values below 16 give one hex digit, so a zero is prepended; red 255, green 10, blue 0
		// gives #ff0a00.
		if (redHex.length()<2) redHex="0"+redHex;
		greenHex=Integer.toHexString(green);
		if (greenHex.length()<2) greenHex="0"+greenHex;
		blueHex=Integer.toHexString(blue);
		if (blueHex.length()<2) blueHex="0"+blueHex;
		g.setFont(Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN,Font.SIZE_SMALL));
		g.drawString("#"+redHex+greenHex+blueHex,width/2,height,Graphics.BOTTOM|Graphics.HCENTER);
		g.setFont(Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_BOLD,Font.SIZE_SMALL));
		// Each corner label is drawn twice, one pixel down and right in a darker shade and then in
		// the brighter one, giving a drop shadow.
		g.setColor(0,0,127);
		g.drawString("MC",1,3,Graphics.TOP|Graphics.LEFT);
		g.drawString("v1.0",1,3+fontHeight,Graphics.TOP|Graphics.LEFT);
		g.setColor(0,0,255);
		g.drawString("MC",0,2,Graphics.TOP|Graphics.LEFT);
		g.drawString("v1.0",0,2+fontHeight,Graphics.TOP|Graphics.LEFT);		
		g.setColor(128,64,0);
		g.drawString("Vitan",width+1,3,Graphics.TOP|Graphics.RIGHT);
		g.drawString("2006",width+1,3+fontHeight,Graphics.TOP|Graphics.RIGHT);
		g.setColor(255,128,0);
		g.drawString("Vitan",width,2,Graphics.TOP|Graphics.RIGHT);
		g.drawString("2006",width,2+fontHeight,Graphics.TOP|Graphics.RIGHT);		
	}
}
