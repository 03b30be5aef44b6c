package fileutil;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/** Output stream of an atomic file write: syncs the file to disk before closing it. */
public final class BackupOutputStream extends FileOutputStream {
    public BackupOutputStream(File file) throws FileNotFoundException {
        super(file);
    }

    @Override
    public void close() throws IOException {
        flush();
        try {
            getFD().sync();
        } catch (IOException e) {
            Log.w("AtomicFile", "Failed to sync file descriptor:", e);
        }
        super.close();
    }
}
