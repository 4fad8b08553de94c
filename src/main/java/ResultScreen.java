import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ResultScreen extends GameScreen {

    private Image m_black = ImageLoader.loadImage("helm");
    public int ticks;
    public int count;
    public int time = 0;

    public ResultScreen() {
    }

    public final void activate() {
        super.activate();

        // Ticks are read as tenths of a second: 754 ticks gives 1:15.4.
        int millis = ticks % 10;
        int secs = (ticks / 10) % 60;
        int mins = ticks / (10 * 60);
        String line;

        line = "" + mins
                + ":" + secs + "." + millis;
    }

    public final void paint(Graphics g) {
        if (!needsFullRepaint) {
            return;
        }
        // The full screen is cleared on each full repaint.
        g.setColor(0x000000);
        g.fillRect(0, 0, width, height);

        g.drawImage(m_black, width - 5 - m_black.getWidth(), 5, Graphics.LEFT | Graphics.TOP);
        String aString;
        if (count > 1) {
            aString = "" + count + "-\u0435";
        }
        g.setColor(0xFFFFFF);
        // Shows the time field, which the manager fills from the session score.
        g.drawString("REKORD: " + time, 5, 60, Graphics.LEFT | Graphics.TOP);


        needsFullRepaint = false;
    }

    public final void handleKey(int key) {
        switch (key) {
            // Only FIRE is handled. It goes to 29, which chooses between name entry and the main
            // menu by rank.
            case Canvas.FIRE:
                game.screens.navigate(29);
                break;
        }
    }
}
