// Stand-in for the DiskLruCache copy that the DraraTix ad SDK bundles (utility.DiskLruCache, in the style of
// JakeWharton's DiskLruCache; not served under this package by any registry). Entries are plain files "<key>.<index>"
// in the cache directory, which is what the SDK's path lookup expects; a maxSize of 0 or less means no limit.
package utility;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/**
 * Stores each entry as plain files named after its key and value index. Unlike the library, this
 * stub ignores appVersion and never reads or writes journal records. Its snapshots hold only file
 * lengths, not streams, and edit always returns a new editor, even while the key is already being
 * edited.
 */
public final class DiskLruCache implements Closeable {
    public final File directory;
    private final int valueCount;
    private final long maxSize;
    /** Non-null while the cache is open. */
    public Writer journalWriter;

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (valueCount <= 0) {
            throw new IllegalArgumentException("valueCount <= 0");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        DiskLruCache cache = new DiskLruCache(directory, valueCount, maxSize);
        // The journal is opened in append mode and only marks the cache as open; the library also
        // replays it to rebuild the entry index.
        cache.journalWriter = new FileWriter(new File(directory, "journal"), true);
        return cache;
    }

    private File file(String key, int index) {
        return new File(directory, key + "." + index);
    }

    public synchronized void checkNotClosed() {
        if (journalWriter == null) {
            throw new IllegalStateException("cache is closed");
        }
    }

    /** Bytes stored in all entries. */
    public synchronized long getSize() {
        long size = 0;
        File[] files = directory.listFiles();
        if (files != null) {
            for (File f : files) {
                if (!f.getName().equals("journal") && !f.getName().endsWith(".tmp")) {
                    size += f.length();
                }
            }
        }
        return size;
    }

    /** Removes the oldest entries until the cache fits its maxSize. */
    public synchronized void trimToSize() throws IOException {
        if (maxSize <= 0) {
            return;
        }
        while (getSize() > maxSize) {
            File oldest = null;
            File[] files = directory.listFiles();
            if (files == null) {
                return;
            }
            for (File f : files) {
                // Eviction deletes single files, including .tmp ones, oldest modification time
                // first, rather than whole entries in least-recently-used order as the library
                // does.
                if (!f.getName().equals("journal") && (oldest == null || f.lastModified() < oldest.lastModified())) {
                    oldest = f;
                }
            }
            if (oldest == null || !oldest.delete()) {
                return;
            }
        }
    }

    public synchronized Editor edit(String key) throws IOException {
        checkNotClosed();
        return new Editor(key);
    }

    /** The entry's snapshot, or null when no complete entry exists under the key. */
    public synchronized Snapshot get(String key) throws IOException {
        checkNotClosed();
        long[] lengths = new long[valueCount];
        for (int i = 0; i < valueCount; i++) {
            File f = file(key, i);
            if (!f.exists()) {
                return null;
            }
            lengths[i] = f.length();
        }
        return new Snapshot(key, lengths);
    }

    public synchronized boolean remove(String key) throws IOException {
        checkNotClosed();
        boolean removed = false;
        for (int i = 0; i < valueCount; i++) {
            removed |= file(key, i).delete();
        }
        return removed;
    }

    @Override
    public synchronized void close() throws IOException {
        if (journalWriter != null) {
            journalWriter.close();
            journalWriter = null;
        }
    }

    public final class Snapshot implements Closeable {
        public final String key;
        public final long[] lengths;

        Snapshot(String key, long[] lengths) {
            this.key = key;
            this.lengths = lengths;
        }

        @Override
        public void close() {}
    }

    /** Writes go to temporary files that commit renames into place. */
    public final class Editor {
        private final String key;
        public boolean hasErrors;

        Editor(String key) {
            this.key = key;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            return new FileOutputStream(new File(directory, key + "." + index + ".tmp"));
        }

        public void commit() throws IOException {
            synchronized (DiskLruCache.this) {
                for (int i = 0; i < valueCount; i++) {
                    File tmp = new File(directory, key + "." + i + ".tmp");
                    if (tmp.exists() && !tmp.renameTo(file(key, i))) {
                        hasErrors = true;
                    }
                }
                trimToSize();
            }
        }

        public void abort() throws IOException {
            for (int i = 0; i < valueCount; i++) {
                new File(directory, key + "." + i + ".tmp").delete();
            }
        }
    }
}
