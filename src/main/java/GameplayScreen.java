import javax.microedition.lcdui.Graphics;

/**
 * The screen after the splash. It asks for a key, and any key opens the main menu.
 */
public final class GameplayScreen extends GameScreen {

    public final void paint(Graphics g) {
        if (!needsFullRepaint) {
            return;
        }
        needsFullRepaint = false;

        drawBackground(g);
        g.setColor(0xFFFFFF);
        g.drawString("ISTALGAN TUGMANI BOSING", width / 2, height / 2, Graphics.HCENTER | Graphics.TOP);
    }

    public final void handleKey(int key) {
        // Index 2 resets the core and shows the main menu.
        core.navigate(2);
    }
}
