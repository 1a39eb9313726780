/*
 * Logs a successful progress save with the file id, second and watched flag captured at
 * construction. The server's reply itself is not read.
 */
package player;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** A progress save was accepted by the server. */
public final class FileUrlSaveCallback implements Consumer<Object> {
    private final int fileId;
    private final int second;
    private final boolean watched;

    public FileUrlSaveCallback(int fileId, int second, boolean watched) {
        this.fileId = fileId;
        this.second = second;
        this.watched = watched;
    }

    @Override
    public void accept(Object value) {
        Log.d("MoviePlayer", "progress saved: file " + fileId + " at " + second + " s, watched " + watched);
    }
}
