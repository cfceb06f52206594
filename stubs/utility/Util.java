// Stand-in for the file helper bundled with the DraraTix ad SDK's DiskLruCache copy (utility.Util; not served by any registry).
package utility;

import java.io.File;
import java.io.IOException;

public final class Util {
    private Util() {}

    /** Deletes the directory's contents recursively, keeping the directory itself. */
    public static void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException("not a readable directory: " + dir);
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            if (!file.delete()) {
                throw new IOException("failed to delete file: " + file);
            }
        }
    }
}
