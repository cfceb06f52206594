/*
 * Deprecated contract for an image cache keyed by string id. Entries are written from a stream or
 * a bitmap, read back as a File, and all removed by clear.
 */
package app.imagecache;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

@Deprecated
public interface ImageCache {
	public boolean putStream(String id, InputStream stream, com.nostra13.universalimageloader.utils.IoUtils.CopyListener options) throws IOException;

	public boolean putBitmap(String id, Bitmap bitmap) throws IOException;

	public File get(String id);

	public void clear();
}
