/*
 * Shows a logo centred on a black screen with two text lines, then moves on to gameplay. The
 * screen is cleared and the logo drawn only on a full repaint, while the text is redrawn on every
 * paint. tick counts frames and navigates to code 1 on the 60th.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends GameScreen {

    private int m_totalTime = 0;
    private Image m_logo;

    public SplashScreen() {
        String[] formats = new String[]{"101x080", "128x128"};
        String[] allFormats = new String[]{"096x065", "101x080", "128x128", "128x160", "132x176", "165x220", "176x208", "176x220", "208x320"};

        try {
            // If the image cannot be read, m_logo stays null and drawLogo draws nothing.
            m_logo = Image.createImage("/pf.png");
        } catch (IOException io) {
        }
    }

    public final void paint(Graphics g) {
        if (needsFullRepaint) {
            g.setColor(0x000000);
            g.fillRect(0, 0, width, height);
            drawLogo(g);
            needsFullRepaint=false;
        }

        g.setColor(0xFFFFFF);

        g.drawString("Portal.example", width / 2, 2, Graphics.HCENTER | Graphics.TOP);
        g.drawString("Wap.Mobistore.example", width / 2, height - 20, Graphics.HCENTER | Graphics.TOP);
    }

    private void drawLogo(Graphics g) {
        if (m_logo != null) {
            int x = (width - m_logo.getWidth()) / 2;
            int y = (height - m_logo.getHeight()) / 2;
            g.drawImage(m_logo, x, y, Graphics.LEFT | Graphics.TOP);
        }
    }

    public final void tick() {
        m_totalTime++;

        // Testing for equality rather than greater-than makes the switch fire only once.
        if (m_totalTime == 60) {
            core.screens.navigate(1);
        }
    }
}
