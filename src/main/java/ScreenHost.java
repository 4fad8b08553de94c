import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * The canvas that shows the current screen. It hands paints and keys to that screen and ticks it
 * ten times a second on the display's event thread, so ticks, keys and paints never overlap.
 */
public abstract class ScreenHost extends Canvas implements Runnable {

    protected GameCore core;
    protected GameScreen current;

    public final void attach(MIDlet midlet) {
        core = new GameCore(midlet);
        activate();

        final Display display = Display.getDisplay(midlet);
        new Timer().schedule(new TimerTask() {
            public void run() {
                display.callSerially(ScreenHost.this);
            }
        }, 100, 100);
    }

    public abstract void activate();

    /**
     * One tick of the game loop.
     */
    public final void run() {
        current.tick();
        repaint();
    }

    protected final void paint(Graphics g) {
        current.paint(g);
    }

    /**
     * The screens get the game action of the key, or the key code where it has none (# and *).
     */
    protected final void keyPressed(int keyCode) {
        int action = getGameAction(keyCode);
        if (action == 0) {
            action = keyCode;
        }
        current.handleKey(action);
    }
}
