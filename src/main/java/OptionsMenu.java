/*
 * Shows a three-item options menu laid out like the main menu: back, a track selector, and a
 * system item. FIRE on the track item cycles core.track through 0 to 3 and saves it. paint
 * rewrites that item's label from core.track, so the label follows values 0 to 3. As in the main
 * menu, tick leaves after a long idle period.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class OptionsMenu extends GameScreen {

    private int m_selected = 0;
    private String[] m_items = {"ORQAGA", "YO'L: Samarqand", "SISTEMA"};
    private int m_delay = 0;

    public OptionsMenu() {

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

        // Item 1's initial label is overwritten on every full paint, so it shows only if
        // core.track is outside 0 to 3.
        switch (core.track) {
            case 0:
                m_items[1] = "YO'L: Kunduzi";
                break;
            case 1:
                m_items[1] = "YO'L: Samarqand";
                break;
            case 2:
                m_items[1] = "YO'L: Navoiy";
                break;
            case 3:
                m_items[1] = "YO'L: Tun";
                break;
        }

        Font f = g.getFont();
        int itemHeight = f.getHeight() + 4;

        int selectionsHeight = m_items.length * itemHeight;
        int y = 0;
        // Same layout rule as the main menu: a centred block when the items fit, otherwise
        // scrolled so the selection starts at mid-screen.
        if (selectionsHeight < height) {
            y = (height - selectionsHeight) / 2;
        } else {
            y = (height / 2) - (m_selected * itemHeight);
        }

        drawOptionsBackground(g);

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
                switch (m_selected) {
                    case 0:
                        // Code 3 returns to the main menu and is honoured here because this screen
                        // is neither gameplay nor splash.
                        core.navigate(3);

                        // Each FIRE branch repeats the idle reset and repaint request before
                        // returning, matching the path at the end of the method.
                        m_delay = 0;
                        needsFullRepaint = true;
                        System.gc();
                        return;
                    case 1:
                        // Cycles 0, 1, 2, 3 and back to 0; for example, 3 becomes 4 and is reset
                        // to 0.
                        core.track++;
                        if (core.track > 3) {
                            core.track = 0;
                        }

                        // Saves immediately so the chosen track persists without leaving the menu.
                        core.save();

                        m_delay = 0;
                        needsFullRepaint = true;
                        System.gc();
                        return;
                    case 2:
                        core.navigate(911);
                        m_delay = 0;
                        needsFullRepaint = true;
                        System.gc();
                        return;                      
                }

              break;
        }

        m_delay = 0;
        needsFullRepaint = true;
        System.gc();
    }

    public final void tick() {
        m_delay++;
        // As in the main menu, more than 200 idle ticks lead to code 10.
        if (m_delay > 200) {
            core.navigate(10);
        }
    }
}
