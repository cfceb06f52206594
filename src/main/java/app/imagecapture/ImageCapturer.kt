/*
 * Lets the user pick an image or take a new photo through one system chooser, then reports the
 * outcome as an "imageCaptured" event whose "url" is the chosen image's URI, or empty on failure.
 * launchImageChooser stores the camera file's path and FileProvider URI in imagePath and imageUri.
 * processActivityResult reads and clears them, so it must run on the same instance after the
 * launch.
 */
package app.imagecapture

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.ads.utility.SaveImageToGalleryTask
import app.ads.utility.AndroidUtilsKt
import com.draratix.android.sdk.utility.DraraTixLog
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import coroutines.CoroutineDispatchers
import kotlinx.coroutines.withContext
import presentation.PresentationViewModel

@Suppress("EXPERIMENTAL_API_USAGE")
class ImageCapturer : ImageCaptureCallback {

    /**
     * Absolute path of the file the camera was told to write to. A successful result without data
     * uses it to save the photo to the gallery, then clears it.
     */
    private var imagePath: String? = null
    /**
     * URI string reported as "url". It starts as the FileProvider URI of the camera file, and a
     * picked document's URI replaces it.
     */
    private var imageUri: String? = null

    override fun launchImageChooser(activity: Activity) {
        var captureIntent: Intent? = null
        val requestedPermissions = AndroidUtilsKt.getRequestedPermissions(activity.applicationContext)
        // The camera is left out only when the manifest requests CAMERA and it is not granted.
        // When CAMERA is not requested at all, no runtime check is made.
        if (requestedPermissions.contains(Manifest.permission.CAMERA) &&
            ContextCompat.checkSelfPermission(
                activity.applicationContext,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            DraraTixLog.d("Unable to create camera intent")
        } else {
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            var imageFile: File? = null

            // A failed file creation is only logged, leaving imageFile null, so the chooser still
            // opens with just the picker.
            try {
                imageFile = createImageFile(activity.applicationContext)
            } catch (ex: IOException) {
                DraraTixLog.e("Unable to create Image File", ex)
            }

            // The camera is only offered when a file for its output could be created
            imageFile?.let {
                imagePath = it.absolutePath

                // FileProvider throws if this authority does not match a provider declared for the
                // app, and that would abort the launch.
                val providerURI = FileProvider.getUriForFile(
                    activity,
                    activity.applicationContext.packageName + ".com.draratix.android.hyprmxfileprovider",
                    it
                )
                imageUri = providerURI.toString()
                cameraIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    providerURI
                )
                captureIntent = cameraIntent
            }
        }

        val pickIntent = Intent(Intent.ACTION_GET_CONTENT)
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE)
        pickIntent.type = "image/*"

        val chooserIntent = Intent(Intent.ACTION_CHOOSER)
        chooserIntent.putExtra(Intent.EXTRA_INTENT, pickIntent)
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser")
        // The chooser lists the camera intent as an extra option beside the apps that answer the
        // pick intent, or no extra option when no file was made.
        val array = if (captureIntent != null) {
            val array: Array<Intent> = arrayOf(captureIntent!!)
            array
        } else {
            val array: Array<Intent> = arrayOf()
            array
        }
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, array)

        activity.startActivityForResult(chooserIntent, REQUEST_IMAGE_CAPTURE_OR_PICK)
    }

    /**
     * Only the chooser's own request code is handled and other codes are ignored. A non-OK result
     * publishes an empty url.
     */
    override suspend fun processActivityResult(
        context: Context,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        viewModel: PresentationViewModel
    ) {
        when (requestCode) {
            REQUEST_IMAGE_CAPTURE_OR_PICK -> {
                DraraTixLog.d("processActivityResult REQUEST_IMAGE_CAPTURE returned with result code $resultCode")

                if (resultCode != android.app.Activity.RESULT_OK) {
                    viewModel.publishEventSuspend("imageCaptured", mapOf("url" to ""))
                } else {
                    try {
                        // A picked image arrives as the result's dataString and becomes the url. A
                        // camera result usually carries no data, so the photo at imagePath is
                        // saved to the gallery on the IO dispatcher and the FileProvider URI is
                        // kept as the url.
                        data?.dataString?.let {
                            imageUri = it
                        } ?: kotlin.run {
                            imagePath?.let {
                                withContext(CoroutineDispatchers.dispatchIO()) {
                                    SaveImageToGalleryTask(it, context).execute()
                                }
                            }
                        }

                        // Both fields are cleared before publishing so a later result cannot reuse
                        // a stale path or URI.
                        imagePath = null
                        val url = imageUri
                        imageUri = null

                        viewModel.publishEventSuspend(
                            "imageCaptured",
                            mapOf("url" to (url ?: ""))
                        )
                    } catch (e: Exception) {
                        // Any exception ends the same way as a cancelled result, with an empty
                        // url.
                        DraraTixLog.e("Problem processing activity result.", e)
                        viewModel.publishEventSuspend("imageCaptured", mapOf("url" to ""))
                    }
                }
            }
        }
    }

    @Throws(IOException::class)
    fun createImageFile(context: Context): File {
        // The prefix is "JPEG_" plus a yyyyMMdd_HHmmss stamp and "_". createTempFile then adds a
        // unique number and ".jpg", so calls within the same second still get separate files.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        // The result may be null when external storage is unavailable, and createTempFile then
        // falls back to the default temp directory.
        val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        return File.createTempFile(
            imageFileName,
            ".jpg",
            storageDir
        ).apply {
            // imagePath is set here as well, so any direct caller of this public method also
            // primes the state that processActivityResult reads.
            imagePath = absolutePath
        }
    }

    companion object {
        private const val REQUEST_IMAGE_CAPTURE_OR_PICK = 1
    }
}
