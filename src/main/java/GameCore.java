import java.util.Random;

import javax.microedition.midlet.MIDlet;

/**
 * State that every screen shares: the MIDlet, the screen manager, the records and the chosen road.
 */
public final class GameCore {

    /**
     * The core of the running MIDlet. Screens and the record table take it when they are made.
     */
    static GameCore instance;

    public GameScreenManager screens;
    public MIDlet midlet;
    public RecordTable records;
    public RecordStoreBase store;
    public Random random = new Random();
    public ImageLoader images = new ImageLoader();
    /** The road chosen in the options menu, 0..3. */
    public int track = 0;

    public GameCore(MIDlet midlet) {
        instance = this;
        this.midlet = midlet;
        records = new RecordTable();
        store = records;
    }

    public final void navigate(int index) {
        screens.navigate(index);
    }

    public final void save() {
        store.save();
    }

    /**
     * Puts the road and the records back to what the store holds.
     */
    public final void reset() {
        store.load();
    }
}
