/*
 * Shows a full-screen color canvas and offers a copy screen with its current color as text.
 * Choosing copy puts the decimal text "r,g,b" into a text box; the hex command there rewrites it
 * as "0x" plus two hex digits per component, and back returns to the canvas. startApp must start
 * the canvas's flushing thread and register this object as listener for commands to arrive.
 * commandAction tells commands apart by object identity.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet
		implements CommandListener {
	/**
	 * Two-digit hex parts written by str2hex and read back in commandAction.
	 */
	public String rt, gt, bt;
	Display disp;
	TestCanvas c = new TestCanvas();
	TextBox tb = new TextBox("Скопировать", "ваш цвет", 255, TextField.ANY);
	Command exit = new Command("Выход", Command.EXIT, 1),
			copy = new Command("Скопировать", Command.OK, 1),
			back = new Command("Назад", Command.OK, 2),
			hex = new Command("В HEX", Command.OK, 2);
	String txt;

	public void startApp() {
		c.start();
		disp = Display.getDisplay(this);
		disp.setCurrent(c);
		c.addCommand(exit);
		c.addCommand(copy);
		c.setCommandListener(this);
	}

	public void pauseApp() {
		System.gc();
	}

	public void destroyApp(boolean un) {
		notifyDestroyed();
	}

	public void commandAction(Command cs, Displayable d) {
		if (cs == exit) {
			System.gc();
			destroyApp(true);
		}
		if (cs == copy) {
			// Example: r=255, g=0, b=10 gives "255,0,10".
			txt = new String(String.valueOf(c.r) + "," + String.valueOf(c.g) + "," + String.valueOf(c.b));
			tb.setString(txt);
			tb.addCommand(back);
			tb.addCommand(hex);
			tb.setCommandListener(this);
			disp.setCurrent(tb);
		}
		if (cs == back)
			disp.setCurrent(c);
		if (cs == hex) {
			// The return value is unused; the hex text is built from the fields str2hex sets.
			str2hex(c.r, c.g, c.b);
			txt = new String("0x"+String.valueOf(rt) + String.valueOf(gt) + String.valueOf(bt));
			tb.setString(txt);
		}
	}

	/**
	 * Each component is padded to at least two digits, e.g. 10 gives "a" then "0a", so (255,0,10)
	 * gives "ff000a". Components wider than 255 would yield more digits.
	 */
	public String str2hex(int r,int g,int b) {
		rt = new String(Integer.toHexString(r));
		if (rt.length() < 2)
			rt = "0" + String.valueOf(rt);
		gt = new String(Integer.toHexString(g));
		if (gt.length() < 2)
			gt = "0" + String.valueOf(gt);
		bt = new String(Integer.toHexString(b));
		if (bt.length() < 2)
			bt = "0" + String.valueOf(bt);
		return String.valueOf(rt) + String.valueOf(gt) + String.valueOf(bt);
	}
}
