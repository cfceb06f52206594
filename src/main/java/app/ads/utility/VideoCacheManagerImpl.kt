package app.ads.utility

import android.content.Context
import app.errors.ErrorReporter
import app.network2.JsLibraryClient
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import preload.AdFileStorage

/**
 * What a video download works with: where it is stored, how it is fetched and where errors go.
 */
class VideoCacheManagerImpl(
    val context: Context,
    val errorReporter: ErrorReporter,
    val networkController: JsLibraryClient,
    val storage: AdFileStorage,
    val scope: CoroutineScope
)

/** The MD5 of the string's UTF-8 bytes as 32 lowercase hex characters, the key of a cached asset. */
fun String.md5(): String =
    MessageDigest.getInstance("MD5").digest(toByteArray()).joinToString("") { "%02x".format(it) }
