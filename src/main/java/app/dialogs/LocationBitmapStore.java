/*
 * Keeps one PNG per location id in a location_bitmaps folder under the app's internal files
 * directory, and loads, saves, checks and deletes those files. It also decodes images from content
 * URIs at reduced size and turns them upright from their EXIF orientation tag. Other helpers
 * convert drawables to bitmaps and show remote images through the shared Universal Image Loader.
 * Every file path passes through getFile, which creates the folder on demand.
 */
package app.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class LocationBitmapStore {

	public static void deleteAllBitmaps(Context context) {

		// getDirectory creates the folder if it is missing, so this call may create it just to
		// delete it.
		File directory = getDirectory(context);
		File[] files = directory.listFiles();
		if (files != null)
			for (File file : files)
				file.delete();
		// Runs after the files are removed, because a directory is deleted only once it is empty.
		directory.delete();
	}

	public static void deleteLocationBitmap(Context context, int locationId) {

		getFile(context, locationId).delete();
	}

	public static Bitmap loadFromUri(Uri uri, Context context, boolean fixOrientation) {
		Bitmap bitmap = null;

		try {
			InputStream input = context.getContentResolver().openInputStream(uri);
			if (input != null) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Decodes at a quarter of each side, which is a sixteenth of the pixels; a 4000 by
				// 3000 photo arrives as 1000 by 750.
				options.inSampleSize = 4;
				bitmap = BitmapFactory.decodeStream(input, null, options);
				input.close();
			} else {
				return null;
			}
		} catch (IOException io) {
			return null;
		}

		// Orientation is read from a second stream opened on the same URI, because decoding
		// consumed the first one.
		if (fixOrientation)
			return fixOrientation(context, bitmap, uri);
		else
			return bitmap;
	}

	/**
	 * Gets the Android drawable by the id as a bitmap.
	 *
	 * @param id - Drawable id.
	 * @return Bitmap of the drawable.
	 */
	public static Bitmap drawableToBitmap(Context context, int id) {

		// The bitmap takes the drawable's intrinsic width and height, and the drawable is drawn to
		// fill it.
		Drawable drawable = AppCompatDrawableManager.get().getDrawable(context, id);
		Bitmap mutableBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(mutableBitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);

		return mutableBitmap;
	}

	private static File getDirectory(Context mContext) {

		File directory = new File(mContext.getFilesDir() + "/location_bitmaps/");

		if (!directory.exists()) {
			directory.mkdir();
		}

		return directory;
	}

	private static File getFile(Context mContext, int locationId) {

		File directory = getDirectory(mContext);

		// For location 12, the name is location_12_bitmap_small.png.
		String path = "location_" + String.valueOf(locationId) + "_bitmap_small.png";

		return new File(directory, path);
	}

	public static Bitmap loadLocationBitmap(Context context, int locationId) {

		// Checks if a bitmap exists.
		if (!exists(context, locationId)) {
			return null;
		}

		File file = getFile(context, locationId);

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap bitmap = null;

		// Loads a bitmap.
		FileInputStream inputStream;
		try {
			inputStream = new FileInputStream(file);
			bitmap = BitmapFactory.decodeStream(inputStream, null, options);
			inputStream.close();

		} catch (IOException e) {
			// A read failure is only printed; the caller then gets null, or the bitmap if only the
			// close failed.
			e.printStackTrace();
		}

		return bitmap;
	}

	public static void displayImage(final ImageView imageView, String URL) {

		ImageLoader.getInstance().displayImage(URL, imageView, new SimpleImageLoadingListener() {

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				// The view is made visible only after a successful load; on failure it keeps its
				// previous visibility.
				imageView.setVisibility(View.VISIBLE);
			}

		});
	}

	public static boolean exists(Context context, int locationId) {

		File file = getFile(context, locationId);

		return file.exists();
	}

	public static Bitmap fixOrientation(Context context, Bitmap bitmap0, Uri imageUri) {

		// Rotate the bitmap if necessary.
		Bitmap bitmap = bitmap0;
		Bitmap newBitmap = null;

		InputStream input = null;
		
		try {
			input = context.getContentResolver().openInputStream(imageUri);
			if (input != null) {
				
				ExifInterface exif = new ExifInterface(input);
				int exifRotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
				
				// Only the three pure rotations are handled; mirrored, undefined or missing
				// orientations return the input unchanged.
				switch (exifRotation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					newBitmap = rotateBitmap(bitmap, 90);
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					newBitmap = rotateBitmap(bitmap, 180);
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					newBitmap = rotateBitmap(bitmap, 270);
					break;
				}
			}
			
		} catch (Exception e) {
			// Any failure while reading EXIF or rotating, including a null bitmap reaching
			// rotateBitmap, returns the input as it came.
			return bitmap;
		} finally {
			if (input != null)
				try {
					input.close();
				} catch (IOException localIOException) {
				}
		}

		return (newBitmap != null) ? newBitmap : bitmap;

	}

	public static Bitmap rotateBitmap(Bitmap original, float degrees) {

		int width = original.getWidth();
		int height = original.getHeight();

		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// Filtering smooths the resampled pixels. At 90 or 270 degrees the width and height swap,
		// so 1000 by 750 becomes 750 by 1000.
		Bitmap rotatedBitmap = Bitmap.createBitmap(original, 0, 0, width, height, matrix, true);

		return rotatedBitmap;
	}

	public static void saveBitmap(Context context, Bitmap bitmap, int locationId) {

		if (context == null)
			return;
		File file = getFile(context, locationId);

		// Saves the bitmap to the device.
		FileOutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(file);
			// PNG is lossless, so the quality value 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

		} catch (Exception e) {
			// Write failures are printed and swallowed, and callers get no signal.
			e.printStackTrace();
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
