/*
 * Shows the result of a finished round: a black screen with an image in the top-right corner and
 * the score the manager copied in. FIRE passes to code 29, which chooses between name entry and
 * the main menu.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ResultScreen extends GameScreen {

    private Image m_helm = ImageLoader.loadImage("helm");
    public int ticks;
    public int count;
    public int score = 0;

    public ResultScreen() {
    }

    public final void activate() {
        super.activate();

        int tenths = ticks % 10;
        int secs = (ticks / 10) % 60;
        int mins = ticks / (10 * 60);
        String line;

        line = "" + mins
                + ":" + secs + "." + tenths;
    }

    public final void paint(Graphics g) {
        if (!needsFullRepaint) {
            return;
        }
        g.setColor(0x000000);
        g.fillRect(0, 0, width, height);

        // Right-aligned 5 pixels from the edge: x = width - 5 - image width.
        g.drawImage(m_helm, width - 5 - m_helm.getWidth(), 5, Graphics.LEFT | Graphics.TOP);
        String aString;
        if (count > 1) {
            aString = "" + count + "-\u0435";
        }
        g.setColor(0xFFFFFF);
        // Shows the score, which the manager fills from the session.
        g.drawString("REKORD: " + score, 5, 60, Graphics.LEFT | Graphics.TOP);


        needsFullRepaint = false;
    }

    public final void handleKey(int key) {
        switch (key) {
            case Canvas.FIRE:
                // No repaint is requested here because the next screen takes over.
                core.screens.navigate(29);
                break;
        }
    }
}
