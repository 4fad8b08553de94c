import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * One game: Santa (qorbobo) walks along the bottom with LEFT and RIGHT and catches the gifts that
 * fall from the top. Each catch adds one to hits and 100 to score; a gift that reaches the bottom
 * uncaught costs one of three lives, and with none left the result screen opens.
 */
public final class GameSession extends GameScreen {

    /**
     * Background of each road: Kunduzi, Samarqand, Navoiy, Tun, from day to night.
     */
    private static final int[] ROAD_COLORS = {0x4080C0, 0x806030, 0x305060, 0x000020};
    private static final int SANTA_WIDTH = 24;
    private static final int SANTA_HEIGHT = 20;
    private static final int GIFT_SIZE = 8;

    public int score;
    public int hits;
    int lives;
    int santaX;
    /** Top left corners of the gifts that are falling. */
    int[] giftX = new int[3];
    int[] giftY = new int[3];

    public final void activate() {
        super.activate();
        score = 0;
        hits = 0;
        lives = 3;
        santaX = (width - SANTA_WIDTH) / 2;
        // The gifts start spread above the screen, so they arrive one after another.
        for (int i = 0; i < giftX.length; i++) {
            dropGift(i, -i * height / giftX.length);
        }
    }

    private void dropGift(int i, int y) {
        giftX[i] = core.random.nextInt(width - GIFT_SIZE);
        giftY[i] = y;
    }

    public final void tick() {
        int santaTop = height - SANTA_HEIGHT;
        for (int i = 0; i < giftX.length; i++) {
            giftY[i] += height / 40;

            if (giftY[i] + GIFT_SIZE > santaTop && giftX[i] + GIFT_SIZE > santaX
                    && giftX[i] < santaX + SANTA_WIDTH) {
                hits++;
                score += 100;
                dropGift(i, 0);
            } else if (giftY[i] >= height) {
                lives--;
                if (lives == 0) {
                    core.navigate(25);
                    return;
                }
                dropGift(i, 0);
            }
        }
        needsFullRepaint = true;
    }

    public final void handleKey(int key) {
        switch (key) {
            case Canvas.LEFT:
                santaX = Math.max(0, santaX - SANTA_WIDTH / 2);
                break;
            case Canvas.RIGHT:
                santaX = Math.min(width - SANTA_WIDTH, santaX + SANTA_WIDTH / 2);
                break;
        }
        needsFullRepaint = true;
    }

    public final void paint(Graphics g) {
        if (!needsFullRepaint) {
            return;
        }
        needsFullRepaint = false;

        fill(g, ROAD_COLORS[core.track]);

        for (int i = 0; i < giftX.length; i++) {
            g.setColor(0xFF0000);
            g.fillRect(giftX[i], giftY[i], GIFT_SIZE, GIFT_SIZE);
            g.setColor(0xFFFF00);
            g.drawLine(giftX[i] + GIFT_SIZE / 2, giftY[i], giftX[i] + GIFT_SIZE / 2, giftY[i] + GIFT_SIZE - 1);
        }

        // Santa: a red coat under a white beard.
        int santaTop = height - SANTA_HEIGHT;
        g.setColor(0xCC0000);
        g.fillRect(santaX, santaTop, SANTA_WIDTH, SANTA_HEIGHT);
        g.setColor(0xFFFFFF);
        g.fillRect(santaX + 4, santaTop + 4, SANTA_WIDTH - 8, SANTA_HEIGHT / 2);

        g.drawString("OCHKO: " + score + "  JON: " + lives, 2, 2, Graphics.LEFT | Graphics.TOP);
    }
}
