import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * The canvas that shows the current screen. It hands paints and keys to that screen and, while it
 * is shown, ticks it ten times a second on the display's event thread, so ticks, keys and paints
 * never overlap.
 */
public abstract class ScreenHost extends Canvas implements Runnable {

    protected GameCore core;
    protected GameScreen current;
    private Timer m_timer;

    public final void attach(MIDlet midlet) {
        core = new GameCore(midlet);
        activate();
    }

    /**
     * The game loop runs while the canvas is shown. It stops when the canvas is hidden, which
     * includes the MIDlet's end, so no timer outlives the MIDlet.
     */
    protected final void showNotify() {
        final Display display = Display.getDisplay(core.midlet);
        m_timer = new Timer();
        m_timer.schedule(new TimerTask() {
            public void run() {
                display.callSerially(ScreenHost.this);
            }
        }, 100, 100);
    }

    protected final void hideNotify() {
        m_timer.cancel();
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
