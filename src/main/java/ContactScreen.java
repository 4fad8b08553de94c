/*
 * Draws its fixed text lines centred one under another on the plain background, only when a full
 * repaint is due.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The maker's contact lines. FIRE goes on to the options menu.
 */
public final class ContactScreen extends GameScreen {

    private String[] m_lines = {"ALOQA", "", "KOMPANIYA:", "PIXEL FORGE", "", "PORTAL:", "WAP.PORTAL.EXAMPLE"};

    public final void paint(Graphics g) {
        if (!needsFullRepaint) {
            return;
        }
        needsFullRepaint = false;

        drawBackground(g);
        g.setColor(0xFFFFFF);
        // Rows sit two pixels apart: with a 12 px font, the seventh line's top is 10 + 6 * 14 =
        // 94.
        int lineHeight = g.getFont().getHeight() + 2;
        for (int i = 0; i < m_lines.length; i++) {
            g.drawString(m_lines[i], width / 2, 10 + i * lineHeight, Graphics.HCENTER | Graphics.TOP);
        }
    }

    public final void handleKey(int key) {
        if (key == Canvas.FIRE) {
            core.navigate(13);
        }
    }
}
