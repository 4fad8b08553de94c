/*
 * Displays scrollable text whose lines are separated by '#'. paint works in three modes: mode 0
 * draws a waiting message, mode 1 wraps the text into m_strings on the next paint because wrapping
 * needs the Graphics font, and mode 2 only draws. setText resets both the mode and the scroll
 * position, so new text is re-wrapped before it is shown.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextScreen extends GameScreen {

    /**
     * 0 means the waiting message is pending, 1 means wrap on the next paint, and 2 means wrapped
     * and ready.
     */
    private int m_mode = 0;
    /**
     * Index of the first line drawn.
     */
    private int m_scroller = 0;
    private String m_text = "NO TEXT";
    private String[] m_strings;

    public TextScreen() {
        loadDefaultText();
    }

    public final void setText(String text) {
        m_text = text;
        m_mode = 0;
        m_scroller = 0;
    }

    public final void loadDefaultText() {
        String text = "Bu o'yinda siz#qorboboga sovg'alarni#terishga yordam bering!###YANADA KO'P YUKLAMALAR:#Portal.example";

        setText(text);
    }

    public final void loadPaymentText() {
        // Missing properties become empty strings, so the message is still built with blank
        // fields.
        String number = core.midlet.getAppProperty("Short-Number");
        if (number != null) {
            number = number.trim();
        } else {
            number = "";
        }

        String code = core.midlet.getAppProperty("Code");
        if (code != null) {
            code = code.trim();
        } else {
            code = "";
        }

        String text = core.midlet.getAppProperty("Payment-Text");
        if (text != null) {
            text = text.trim();
        } else {
            text = "";
        }

        // Each '#' becomes a line break when the text is wrapped.
        text = "Zakaz berish uchun#"
                + " mana bu#kodni sms qilib yuboring#"
                + code
                + "#NOMER#"
                + number
                + "#"
                + text
                + "#OK";

        setText(text);
    }

    // splits the text into lines at '#' or where the screen width is reached
    private void wrapText(Graphics g) {
        Vector storage = new Vector();
        Font f = g.getFont();

        String rest = m_text;
        int lineStart = 0;
        int lineEnd = 0;

        while (rest.length() > 0) {
            lineStart = 0;
            lineEnd = lineStart;

            // Grows the line while the prefix up to and including the next character fits in width
            // - 4 and that character is not '#'.
            while ((lineEnd < rest.length()) && (f.stringWidth(rest.substring(0, lineEnd + 1)) <= width - 4)) {
                if (rest.charAt(lineEnd) == '#') {
                    break;
                }
                lineEnd++;
            }

            String front = rest.substring(lineStart, lineEnd);
            rest = rest.substring(lineEnd);

            // The '#' that ended the line is consumed, so 'AB#CD' yields 'AB' then 'CD', and
            // 'A##B' yields 'A', an empty line, and 'B'.
            if ((rest.length() > 0) && (rest.charAt(0) == '#')) {
                rest = rest.substring(1);
            }

            storage.addElement(front);
        }

        m_strings = new String[storage.size()];
        storage.copyInto(m_strings);
    }

    public final void paint(Graphics g) {
        if (m_mode == 0) {
            Font f = g.getFont();

            drawBackground(g);

            g.setColor(0xFFFFFF);

            g.drawString("KUTING,", width / 2,
                    20, Graphics.HCENTER | Graphics.TOP);
            g.drawString("KUTING...", width / 2,
                    20 + f.getHeight() + 2, Graphics.HCENTER | Graphics.TOP);
            // Returns so the waiting message stays on screen for one frame before the slower wrap
            // runs.
            m_mode = 1;
            return;
        } else if (m_mode == 1) {
            wrapText(g);
            m_mode = 2;
        }

        // After wrapping, drawing continues only when a repaint was requested.
        if (!needsFullRepaint) {
            return;
        }
        needsFullRepaint = false;
        Font f = g.getFont();

        drawBackground(g);

        int sy = 2;
        g.setColor(0xFFFFFF);
        int i = m_scroller;
        // Draws at least one row and continues until the screen is filled, using empty strings
        // past the last line.
        do {
            String text = "";
            if (i < m_strings.length) {
                text = m_strings[i];
            }

            g.drawString(text, 2,
                    sy, Graphics.LEFT | Graphics.TOP);
            sy += f.getHeight() + 2;
            i++;
        } while (sy < height);
    }

    public final void handleKey(int key) {

        switch (key) {
            case Canvas.UP: {
                if (m_scroller > 0) {
                    m_scroller--;
                }

            }
            break;
            case Canvas.DOWN: {
                // Scrolling waits until the text is wrapped and stops on the last line, so at least
                // one line of text stays on screen.
                if (m_mode == 2 && m_scroller < m_strings.length - 1) {
                    m_scroller++;
                }

            }
            break;
            case Canvas.FIRE:
                // Code 3 is accepted from here because this screen is neither gameplay nor splash.
                core.screens.navigate(3);
        }

        needsFullRepaint = true;
        System.gc();
    }
}
