/*
 * Loads a cached ad image as a Bitmap: the file is read on the IO dispatcher, then decoded.
 */
package app.ads.utility

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class FileBitmapLoader(private val cache: ImageCacheManager, private val fileName: String) {

    suspend fun getBitmapFromFileCache(): Bitmap? {
        // A result that is not a File throws ClassCastException here.
        val file    = withContext(Dispatchers.IO, ReadBitmapFileCoroutine(cache, fileName)) as File
        val ret     = BitmapFactory.decodeFile(file.absolutePath)
        return ret
    }
}
