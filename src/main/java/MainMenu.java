/*
 * Shows the five-item main menu, moves the highlight with UP and DOWN, and on FIRE hands the
 * chosen item's code to core.navigate. Painting happens only after a key press or activation sets
 * needsFullRepaint. tick counts idle ticks so that the menu leaves after a pause without input.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class MainMenu extends GameScreen {

    /**
     * Index into m_items, kept between 0 and m_items.length - 1 by handleKey.
     */
    private int m_selected = 0;
    private String[] m_items = {"YANGI O'YIN", "QO'LLANMA", "REKORDLAR", "O'YIN HAQIDA", "CHIQISH"};
    /**
     * Ticks since activation or the last key press.
     */
    private int m_delay = 0;

    public MainMenu() {

    }

    public final void activate() {
        needsFullRepaint = true;
        m_delay = 0;

    }

    public final void paint(Graphics g) {
        if (!needsFullRepaint) {
            return;
        }

        needsFullRepaint = false;

        Font f = g.getFont();
        int itemHeight = f.getHeight() + 4;

        int selectionsHeight = m_items.length * itemHeight;
        int y = 0;
        // When all items fit, they are centred as a block; otherwise the list scrolls so the
        // selected item starts at mid-screen. For example, with a 12-pixel font each item is 16
        // pixels, five items take 80, and on a 128-pixel screen drawing starts at y = 24.
        if (selectionsHeight < height) {
            y = (height - selectionsHeight) / 2;
        } else {
            y = (height / 2) - (m_selected * itemHeight);
        }

        drawMenuBackground(g);

        for (int i = 0; i < m_items.length; i++, y += itemHeight) {
            // If this selection is selected then set the color to red.
            g.setColor(0x000000);
            if (m_selected == i) {
                g.setColor(0xFF0000);
            }
            
            g.fillRect(10, y, width - 20, itemHeight - 2);

            g.setColor(0xFF0000);
            if (m_selected == i) {
                g.setColor(0xFFFFFF);
            }
            g.drawRect(10, y, width - 20, itemHeight - 2);

            g.setColor(0xFFFFFF);
            if (m_selected == i) {
                g.setColor(0xFFFFFF);
            }
            g.drawString(m_items[i], width / 2, y + 1, Graphics.HCENTER | Graphics.TOP);
        }
    }

    public final void handleKey(int key) {
        switch (key) {
            case Canvas.UP:
                if (m_selected > 0) {
                    m_selected--;
                }
                break;

            case Canvas.DOWN:
                if (m_selected < m_items.length - 1) {
                    m_selected++;
                }
                break;

            case Canvas.FIRE:
                // Items 0 to 4 map to codes 11, 14, 15, 16 and 0, so reordering m_items means
                // changing this switch as well.
                switch (m_selected) {
                    case 0:
                        core.navigate(11);
                        break;

                    case 1:
                        core.navigate(14);
                        break;
                    case 2:
                        core.navigate(15);
                        break;

                    case 3:
                        core.navigate(16);
                        break;
                    case 4:
                        core.navigate(0);
                        break;
                }

                break;

            case Canvas.KEY_POUND:
                core.navigate(911);
                break;

            case Canvas.KEY_STAR:
                core.navigate(911);
                break;
        }

        // Any key, even one with no action, restarts the idle count and forces a full repaint.
        m_delay = 0;
        needsFullRepaint = true;
        System.gc();
    }

    public final void tick() {
        m_delay++;
        // After more than 200 ticks without a key press, the menu navigates to code 10.
        if (m_delay > 200) {
            core.navigate(10);
        }

        if (core.random.nextInt(0, 1000) == 1999) {
            core.navigate(10);
        }
    }
}
