/*
 * Plays the game end to end in one headless emulator run, restarting NR before each test and
 * driving it with key presses and soft-key commands. State is checked only after a round trip
 * through the display's event thread, where keys, ticks and paints run, so nothing is read halfway
 * through a key. The in-memory record store lasts across restarts, which the restart test relies
 * on.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.SoftButton;

/**
 * Runs the MIDlet in MicroEmulator's headless runtime and plays it through keys and soft keys.
 */
public class NRTest {

    private NR midlet;
    private DisplayAccess display;
    private GameScreenManager screens;

    @BeforeClass
    public static void startEmulator() {
        // Asks for an in-memory record store and names NR as the MIDlet; the emulator is started
        // once for the whole class.
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "NR"});
    }

    @Before
    public void startMidlet() throws Throwable {
        // Lets the MIDlet shown now (the emulator's first NR, or its launcher) set the soft keys
        // before a fresh NR sets them, as the emulator does; the memory RMS is kept between starts.
        serially(() -> { });
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        midlet = (NR) MIDletBridge.getCurrentMIDlet();
        display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
        // A second round trip lets the fresh MIDlet's display settle before its current
        // displayable is taken as the screen manager.
        serially(() -> { });
        screens = (GameScreenManager) display.getCurrent();
    }

    @Test
    public void splashLeadsToTheKeyScreenAndAnyKeyToTheMainMenu() throws Throwable {
        long start = System.currentTimeMillis();
        assertTrue(screens.current instanceof SplashScreen);
        // MENYU during the splash must leave the splash in place.
        softKey("MENYU");
        assertTrue(screens.current instanceof SplashScreen);

        waitUntil(() -> screens.current instanceof GameplayScreen);
        // The splash must have lasted at least five seconds, timed from before the first check.
        assertTrue(System.currentTimeMillis() - start >= 5000);
        softKey("MENYU");
        assertTrue(screens.current instanceof GameplayScreen);

        // Pound has no game action, so it tests that the raw key code counts as any key.
        press(Canvas.KEY_POUND);
        assertTrue(screens.current instanceof MainMenu);
    }

    @Test
    public void manualAndAboutScrollAndGoBackToTheMenu() throws Throwable {
        toMainMenu();
        // Row 1 of the main menu is the manual.
        press(Canvas.DOWN);
        // DOWN right after FIRE, before a paint has wrapped the text, leaves the screen at the top.
        serially(() -> {
            screens.keyPressed(screens.getKeyCode(Canvas.FIRE));
            screens.keyPressed(screens.getKeyCode(Canvas.DOWN));
        });
        TextScreen text = (TextScreen) screens.current;
        assertEquals(0, field(text, "m_scroller"));
        assertTrue(((String) field(text, "m_text")).contains("qorboboga"));
        // Scrolling works only after a paint has filled m_strings.
        waitUntil(() -> field(text, "m_strings") != null);
        press(Canvas.DOWN);
        assertEquals(1, field(text, "m_scroller"));
        press(Canvas.UP);
        assertEquals(0, field(text, "m_scroller"));
        press(Canvas.FIRE);
        assertTrue(screens.current instanceof MainMenu);

        // The menu is expected to keep row 1 selected on return, so two DOWNs reach row 3, which
        // shows the other text in the same screen object.
        press(Canvas.DOWN);
        press(Canvas.DOWN);
        press(Canvas.FIRE);
        assertSame(text, screens.current);
        assertTrue(((String) field(text, "m_text")).contains("Pixel Forge"));
        softKey("MENYU");
        assertTrue(screens.current instanceof MainMenu);
    }

    @Test
    public void exitRowAndExitSoftKeyEndTheMidlet() throws Throwable {
        toMainMenu();
        // Four DOWNs reach the exit row.
        for (int i = 0; i < 4; i++) {
            press(Canvas.DOWN);
        }
        // This sends the key without the round trip that press adds, and the end of the MIDlet is
        // polled for instead.
        display.keyPressed(screens.getKeyCode(Canvas.FIRE));
        waitUntil(() -> MIDletBridge.getMIDletContext(midlet) == null);

        startMidlet();
        softKey("CHIQISH");
        // No wait here: the CHIQISH command must have ended the MIDlet by the time commandAction
        // returns.
        assertNull(MIDletBridge.getMIDletContext(midlet));
    }

    @Test
    public void giftsAreCaughtOrCostALifeAndTheLastLifeEndsTheGame() throws Throwable {
        toMainMenu();
        press(Canvas.FIRE);
        GameSession game = (GameSession) screens.current;
        int santaX = game.santaX;
        press(Canvas.RIGHT);
        // Santa starts centred, so neither step meets a wall and LEFT undoes RIGHT exactly.
        assertTrue(game.santaX > santaX);
        press(Canvas.LEFT);
        assertEquals(santaX, game.santaX);

        // The whole scene runs in one event-thread run, so timer ticks cannot move the gifts in
        // between.
        serially(() -> {
            for (int i = 0; i < game.giftY.length; i++) {
                // The other gifts are parked far above, so they cannot land during these three
                // ticks.
                game.giftY[i] = -1000;
            }
            // A gift just above Santa is caught on the next tick.
            game.giftX[0] = game.santaX;
            // With a 320 px screen the tick moves 290 to 298, and 298 + 8 passes Santa's top at
            // 300, so it is caught.
            game.giftY[0] = game.height - 30;
            game.tick();
            assertEquals(1, game.hits);
            assertEquals(100, game.score);
            assertEquals(3, game.lives);
            assertEquals(0, game.giftY[0]);

            // A gift beside Santa falls on to the bottom and costs a life.
            int beside = game.santaX > game.width / 2 ? 0 : game.width - 8;
            game.giftX[0] = beside;
            // One step takes it to height or beyond; the catch test fails on x, so the miss branch
            // takes a life.
            game.giftY[0] = game.height - 1;
            game.tick();
            assertEquals(2, game.lives);
            assertEquals(1, game.hits);

            // With one life left, this miss drops lives to 0 and the tick opens the result screen.
            game.lives = 1;
            game.giftX[0] = beside;
            game.giftY[0] = game.height - 1;
            game.tick();
        });
        assertTrue(screens.current instanceof ResultScreen);
        assertEquals(100, ((ResultScreen) screens.current).score);

        // 100 is below the table's lowest row, so FIRE goes back to the main menu.
        press(Canvas.FIRE);
        assertTrue(screens.current instanceof MainMenu);
    }

    @Test
    public void aRankingScoreIsNamedAndShownInTheTable() throws Throwable {
        toMainMenu();
        press(Canvas.FIRE);
        // This is one hundred above the best row, so it ranks first.
        int top = screens.core.records.scores[0] + 100;
        serially(() -> {
            ((GameSession) screens.current).score = top;
            // This ends the game as the last lost life does, with the chosen score.
            screens.navigate(25);
        });
        press(Canvas.FIRE);
        NameEntryScreen entry = (NameEntryScreen) screens.current;

        // FIRE takes the starting letter A, RIGHT moves to B, and FIRE takes B.
        press(Canvas.FIRE);
        press(Canvas.RIGHT);
        press(Canvas.FIRE);
        assertEquals("AB", entry.name);
        // Two lefts from B wrap to "del" (27), one more is "ok" (26).
        press(Canvas.LEFT);
        press(Canvas.LEFT);
        press(Canvas.FIRE);
        assertEquals("A", entry.name);
        press(Canvas.LEFT);
        press(Canvas.FIRE);

        // Choosing ok stores the name and opens the table, where it is row 0.
        assertTrue(screens.current instanceof HighScoresScreen);
        assertEquals("A", screens.core.records.names[0]);
        assertEquals(top, screens.core.records.scores[0]);
    }

    @Test
    public void recordsRowOpensTheTableWhichScrolls() throws Throwable {
        toMainMenu();
        press(Canvas.DOWN);
        press(Canvas.DOWN);
        press(Canvas.FIRE);
        HighScoresScreen table = (HighScoresScreen) screens.current;
        // The first DOWN scrolls by one row.
        press(Canvas.DOWN);
        assertEquals(1, field(table, "m_scroller"));
        // Twenty more DOWNs overshoot the limit of 20 minus the rows that fit; a 180 px screen
        // with 16 px rows stops at 20 - 11 = 9.
        for (int i = 0; i < 20; i++) {
            press(Canvas.DOWN);
        }
        int last = (Integer) field(table, "m_scroller");
        assertTrue(last > 1 && last < 20);
        press(Canvas.FIRE);
        assertTrue(screens.current instanceof MainMenu);
    }

    @Test
    public void roadAndRecordsChosenThroughContactAndOptionsOutliveARestart() throws Throwable {
        // The test starts from the defaults: road 0 and a top score of 10000.
        RecordStore.deleteRecordStore("NR");
        toMainMenu();
        assertEquals(0, screens.core.track);
        assertEquals(10000, screens.core.records.scores[0]);

        // Star from the main menu opens the contact screen.
        press(Canvas.KEY_STAR);
        assertTrue(screens.current instanceof ContactScreen);
        press(Canvas.FIRE);
        assertTrue(screens.current instanceof OptionsMenu);
        press(Canvas.DOWN);
        press(Canvas.FIRE);
        press(Canvas.FIRE);
        assertEquals(2, screens.core.track);
        // 60000 beats 10000, so Z takes row 0.
        serially(() -> screens.core.records.addRecord("Z", 60000));

        // The restart reads road and table back from the kept memory store.
        startMidlet();
        toMainMenu();
        assertEquals(2, screens.core.track);
        assertEquals("Z", screens.core.records.names[0]);
        assertEquals(60000, screens.core.records.scores[0]);

        press(Canvas.KEY_POUND);
        press(Canvas.FIRE);
        press(Canvas.FIRE);
        assertTrue(screens.current instanceof MainMenu);
    }

    @Test
    public void paymentTextStaysClosed() throws Throwable {
        toMainMenu();
        GameScreen menu = screens.current;
        // Index 97 must leave the current screen as it is.
        serially(() -> screens.navigate(97));
        assertSame(menu, screens.current);
    }

    /**
     * Leaves the splash as its last tick does, and presses a key on the screen after it.
     */
    private void toMainMenu() throws Throwable {
        serially(() -> screens.navigate(1));
        // FIRE serves as the any key on the screen after the splash.
        press(Canvas.FIRE);
        assertTrue(screens.current instanceof MainMenu);
    }

    /**
     * Presses a key: a game action, or the code of # or *.
     */
    private void press(int key) throws Throwable {
        // Game actions are turned into this device's key code, which ScreenHost maps back to the
        // action; # and * go as plain codes.
        display.keyPressed(key == Canvas.KEY_POUND || key == Canvas.KEY_STAR ? key : screens.getKeyCode(key));
        // The empty round trip returns only after the key has been handled on the event thread.
        serially(() -> { });
    }

    private void softKey(String label) throws Throwable {
        // The soft button carrying the labelled command is found and fired as a press of it would
        // be.
        for (Object button : DeviceFactory.getDevice().getSoftButtons()) {
            Command command = ((SoftButton) button).getCommand();
            if (command != null && command.getLabel().equals(label)) {
                display.commandAction(command, display.getCurrent());
                return;
            }
        }
        fail("no soft key " + label);
    }

    /**
     * Runs the action on the display's event thread, where keys, ticks and paints run, and waits.
     */
    private void serially(Runnable action) throws Throwable {
        // The array carries a throwable out of the event thread, so a failed assertion there fails
        // the test here.
        Throwable[] failure = new Throwable[1];
        CountDownLatch done = new CountDownLatch(1);
        Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(() -> {
            try {
                action.run();
            } catch (Throwable t) {
                failure[0] = t;
            }
            done.countDown();
        });
        // Five seconds bounds a stuck event thread.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // It polls up to 100 times, 100 ms apart, about ten seconds, then asserts once more.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static Object field(Object screen, String name) {
        try {
            // getDeclaredField searches only the runtime class, so the field must be declared
            // there and not inherited.
            Field field = screen.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
