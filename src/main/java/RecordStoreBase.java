import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * Keeps the chosen road and the 20 rows of the records table in one RMS record store, so that they
 * outlive the MIDlet.
 */
public abstract class RecordStoreBase {

    private static final String STORE_NAME = "NR";

    protected GameCore core = GameCore.instance;

    public final void save() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(core.track);
            for (int i = 0; i < 20; i++) {
                out.writeUTF(core.records.names[i]);
                out.writeInt(core.records.scores[i]);
            }
            byte[] data = bytes.toByteArray();

            RecordStore rs = RecordStore.openRecordStore(STORE_NAME, true);
            if (rs.getNumRecords() == 0) {
                rs.addRecord(data, 0, data.length);
            } else {
                rs.setRecord(1, data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            // Where the phone refuses the store nothing is kept, and the game goes on.
        }
    }

    /**
     * Reads back what save wrote. Where nothing is stored yet, the table and road stay as they are.
     */
    public final void load() {
        try {
            RecordStore rs = RecordStore.openRecordStore(STORE_NAME, false);
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
            rs.closeRecordStore();

            core.track = in.readInt();
            for (int i = 0; i < 20; i++) {
                core.records.names[i] = in.readUTF();
                core.records.scores[i] = in.readInt();
            }
        } catch (Exception e) {
            // No store yet.
        }
    }
}
