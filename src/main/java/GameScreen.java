import javax.microedition.lcdui.Graphics;

/**
 * Base of every screen. All screens share the one core.
 */
public abstract class GameScreen {

    protected GameCore core = GameCore.instance;
    protected int width = core.screens.getWidth();
    protected int height = core.screens.getHeight();
    /**
     * True while the whole screen has to be drawn again. A new screen starts with it set.
     */
    protected boolean needsFullRepaint = true;

    public void activate() {
        needsFullRepaint = true;
    }

    public abstract void paint(Graphics g);

    public void handleKey(int key) {
    }

    public void tick() {
    }

    protected final void drawBackground(Graphics g) {
        fill(g, 0x102040);
    }

    protected final void drawMenuBackground(Graphics g) {
        fill(g, 0x104020);
    }

    protected final void drawOptionsBackground(Graphics g) {
        fill(g, 0x401020);
    }

    protected final void fill(Graphics g, int color) {
        g.setColor(color);
        g.fillRect(0, 0, width, height);
    }
}
