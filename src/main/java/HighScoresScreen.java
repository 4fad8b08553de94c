import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The records table in rank order: place, name and score. UP and DOWN scroll it where the 20 rows
 * don't all fit, and FIRE goes back to the main menu.
 */
public final class HighScoresScreen extends GameScreen {

    private int m_scroller = 0;

    public final void activate() {
        super.activate();
        m_scroller = 0;
    }

    public final void paint(Graphics g) {
        if (!needsFullRepaint) {
            return;
        }
        needsFullRepaint = false;

        drawBackground(g);
        g.setColor(0xFFFFFF);
        int y = 2;
        for (int i = m_scroller; i < 20 && y < height; i++, y += lineHeight()) {
            g.drawString((i + 1) + ". " + core.records.names[i], 2, y, Graphics.LEFT | Graphics.TOP);
            g.drawString("" + core.records.scores[i], width - 2, y, Graphics.RIGHT | Graphics.TOP);
        }
    }

    private int lineHeight() {
        return Font.getDefaultFont().getHeight() + 2;
    }

    public final void handleKey(int key) {
        switch (key) {
            case Canvas.UP:
                if (m_scroller > 0) {
                    m_scroller--;
                }
                break;
            case Canvas.DOWN:
                // Scrolling stops once the last row is on the screen.
                if (m_scroller < 20 - height / lineHeight()) {
                    m_scroller++;
                }
                break;
            case Canvas.FIRE:
                core.navigate(3);
                break;
        }
        needsFullRepaint = true;
    }
}
