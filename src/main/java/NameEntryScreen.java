/*
 * Lets the player type a name on a 7-column letter grid drawn from an image. Arrow keys move a
 * cursor over 28 cells, and FIRE appends a letter, deletes the last one, or confirms. Confirming
 * navigates to code 26, where the manager reads the public name field to store the record.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class NameEntryScreen extends GameScreen {

    private int m_cursor = 0;
    public String name;
    private int m_letterCount;
    /**
     * Loaded when the screen is constructed, so core images must be available by then.
     */
    private Image m_abc = core.images.getImage("abc");
    /**
     * 28 cells. FIRE treats index 26 ("ok") as confirm and index 27 ("del") as delete, so both must
     * stay last.
     */
    private String[] m_letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
        "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "ok", "del"
    };

    public NameEntryScreen() {

    }

    public final void activate() {
        needsFullRepaint = true;
        m_cursor = 0;
        name = "";
        // Cursor arithmetic wraps modulo this count of 28, which is a multiple of 7, so vertical
        // moves keep the column.
        m_letterCount = m_letters.length;
    }



    public final void paint(Graphics g) {
        if (!needsFullRepaint) {
            return;
        }
        needsFullRepaint = false;
        drawBackground(g);

        g.setColor(0xFFFFFF);
        g.drawString("ISMINGIZ: " + name + "_", 2, 10,
                Graphics.LEFT | Graphics.TOP);

        int x = (width - m_abc.getWidth()) / 2;
        // The grid is centred horizontally and lifted height / 15 above the bottom, which is 8
        // pixels on a 128-pixel screen.
        int y = (height - m_abc.getHeight()) - height / 15;
        g.drawImage(m_abc, x, y, Graphics.LEFT | Graphics.TOP);

        g.setColor(0xFF0000);

        // the letter image is a grid of 7 columns with 11x12 cells
        int curX = m_cursor % 7;
        int curY = m_cursor / 7;
        // Cursor 9 is column 2, row 1, so the frame starts at x + 22, y + 12.
        g.drawRect(x - 1 + curX * 11, y - 1 + curY * 12, 11, 12);
        g.drawRect(x + curX * 11, y + curY * 12, 9, 10);
    }

    public final void handleKey(int key) {
        switch (key) {
            case Canvas.UP:
                m_cursor -= 7;
                if (m_cursor < 0) {
                    // UP from the top row leaves the cursor where it was instead of wrapping.
                    m_cursor += 7;
                }
                break;
            case Canvas.LEFT:
                m_cursor--;
                if (m_cursor < 0) {
                    m_cursor += m_letterCount;
                }
                break;
            case Canvas.RIGHT:
                m_cursor++;
                m_cursor %= m_letterCount;
                break;

            case Canvas.DOWN:
                m_cursor += 7;
                // DOWN from the bottom row wraps to the top of the same column; for example, 24 +
                // 7 = 31 becomes 3.
                m_cursor %= m_letterCount;
                break;

            case Canvas.FIRE: {
                if (m_cursor == m_letterCount - 2) {
                    if (name.length() == 0) {
                        // An empty name is replaced so the stored record always has one.
                        name = "Anonymous";
                    }
                    core.navigate(26);
                }

                if (m_cursor == m_letterCount - 1) {
                    int len = name.length();
                    if (len > 0) {
                        name = name.substring(0, len - 1);
                    }
                }

                if (m_cursor < m_letterCount - 2) {
                    name = name + m_letters[m_cursor];
                }
            }
            break;
        }

        needsFullRepaint = true;
        System.gc();
    }
}
