package app.imagecapture

import android.app.Activity
import android.content.Context
import android.content.Intent
import presentation.PresentationViewModel

/** Lets an ad ask the user for a picture (camera or gallery) and hands the result to its view model. */
interface ImageCaptureCallback {
    fun launchImageChooser(activity: Activity)

    /** Publishes "imageCaptured" with the picture's URL (empty when there is none) to [viewModel]. */
    suspend fun processActivityResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?, viewModel: PresentationViewModel)
}
