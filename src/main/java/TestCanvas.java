/*
 * Fills the screen with an RGB color that number keys step, drawing the values as text. Key
 * handlers redraw into the GameCanvas off-screen buffer, while a separate thread copies that
 * buffer to the display about every 10 ms.
 */
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public class TestCanvas extends GameCanvas implements Runnable {
	public int r = 255, g = 255, b = 255;// текущие цвета
	/**
	 * Text color, always moved opposite to the background so that r+sr stays 255 (likewise g, b),
	 * e.g. background 200 gives text 55.
	 */
	public int sr,sg,sb;
	public int state;
	Graphics graph = getGraphics();
	public Thread myTr;

	public void start() {
		// startApp runs again on resume; keep the one flushing thread.
		if (myTr != null)
			return;
		myTr = new Thread(this);
		myTr.start();
	}

	public void run() {
		while (true) {
			try {
				myTr.sleep(10);
			} catch (InterruptedException e) {
			}
			// Shows whatever draw last rendered into the off-screen buffer.
			flushGraphics();
		}
	}

	public void draw(Graphics graphics) {
		graphics.setColor(r, g, b);
		graphics.fillRect(0, 0, getWidth(), getHeight());
		graphics.setColor(sr, sg, sb);
		graphics.drawString("Ваш цвет: "+String.valueOf(r)+","+String.valueOf(g)+","+String.valueOf(b), 0, 0, 0);
	}

	/**
	 * Keys 1/2/3 raise red/green/blue and 7/8/9 lower them. Example: r=255 with key 1 becomes 256,
	 * wraps to 0, and sr becomes 255.
	 */
	static void changeColor(TestCanvas canvas, int key) {
		if (key == KEY_NUM1) {
			canvas.r++;
			canvas.sr--;
		}
		if (key == KEY_NUM7) {
			canvas.r--;
			canvas.sr++;
		}
		if (key == KEY_NUM2) {
			canvas.g++;
			canvas.sg--;
		}
		if (key == KEY_NUM8) {
			canvas.g--;
			canvas.sg++;
		}
		if (key == KEY_NUM3) {
			canvas.b++;
			canvas.sb--;
		}
		if (key == KEY_NUM9) {
			canvas.b--;
			canvas.sb++;
		}
		// wrap components back into 0..255 before drawing
		if (canvas.r < 0) {
			canvas.r = 255;
			canvas.sr=0;
		}
		if (canvas.r > 255) {
			canvas.r = 0;
			canvas.sr=255;
		}
		if (canvas.g < 0) {
			canvas.g = 255;
			canvas.sg=0;
		}
		if (canvas.g > 255) {
			canvas.g = 0;
			canvas.sg=255;
		}
		if (canvas.b < 0) {
			canvas.b = 255;
			canvas.sb=0;
		}
		if (canvas.b > 255) {
			canvas.b = 0;
			canvas.sb=255;
		}

		canvas.draw(canvas.graph);
	}

	protected void keyPressed(int key) {
		changeColor(this, key);
	}

	protected void keyRepeated(int key) {
		changeColor(this, key);

	}

	public TestCanvas() {
		// Passing false keeps key events reaching keyPressed and keyRepeated.
		super(false);
		// Paints white with black text before the thread shows it.
		draw(graph);
	}

}
