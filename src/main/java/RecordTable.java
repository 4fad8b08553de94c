/**
 * Keeps a 20-entry high-score table in descending score order with matching names, starting from
 * default entries that run from 10000 down by 500 to 500. findRank returns the first slot whose
 * score the new score matches or beats, or 999 if there is none. addRecord shifts lower entries
 * down, dropping the last one, inserts the new entry, and saves.
 */
public final class RecordTable extends RecordStoreBase {

    public String[] names = new String[20];
    public int[] scores = new int[20];

    public RecordTable() {
        for (int i = 0; i < 20; i++) {
            names[i] = "GAMEZONE.EXAMPLE";
            scores[i] = 10000 - i * 500;
            if (scores[i]<100) {
                scores[i] = 100;
            }

        }
    }

    public final int findRank(int score) {
        int rank = 999;
        for (int i = 0; i < 20; i++) {
            if (score >= scores[i]) {
                rank = i;
                break;
            }
        }
        return rank;
    }

    public final void addRecord(String name, int score) {
        int rank = findRank(score);
        if (rank > 20) {
            return;
        }

        // For rank 6, entries 6 to 18 move to 7 to 19, and the old entry 19 is overwritten.
        for (int i = 18; i >= rank; i--) {
            scores[i + 1] = scores[i];
            names[i + 1] = names[i];
        }

        scores[rank] = score;
        names[rank] = name;

        core.store.save();
    }
}
