/*
 * Displays a thumbnail image from its signed URL and recovers from a failed load by asking the
 * server for a fresh one. showThumbnail records the thumbnail in the public field, clears the old
 * image and starts the load with a listener. On failure, fetchThumbnail calls TimelineApi and
 * saves the result through ThumbnailRepository. The result is shown only if the view still holds a
 * thumbnail with the same startTime.
 */
package `is`.torratia.canary.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import app.api.TimelineApi
import app.thumbnail.Thumbnail
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import services.database.ThumbnailRepository

class ThumbnailImageView : AppCompatImageView {
    var thumbnail: Thumbnail? = null

    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {

    }

    companion object {
        /**
         * Lets layouts bind a Thumbnail through app:setThumbnail, and a null value still goes
         * through showThumbnail.
         */
        @BindingAdapter("app:setThumbnail")
        @JvmStatic
        fun setThumbnail(view: ThumbnailImageView, thumbnail: Thumbnail?) {
            view.showThumbnail(thumbnail)
        }
    }

    private fun fetchThumbnail(source: Thumbnail) {
        TimelineApi.getThumbnails(source.duration, source, object : Callback<Thumbnail> {
            override fun success(thumbnail: Thumbnail, response: Response) {
                ThumbnailRepository.saveThumbnail(context, thumbnail)

                // Only show the fetched image if the view still displays the same thumbnail
                if (this@ThumbnailImageView.thumbnail != null && thumbnail.startTime == this@ThumbnailImageView.thumbnail?.startTime) {
                    val view: ImageView = this@ThumbnailImageView
                    val url = thumbnail.signedUrl
                    // No listener is passed here, so if the refreshed URL also fails, no further
                    // fetch starts.
                    ImageLoader.getInstance().displayImage(url, view)
                }
            }

            // A failed fetch is ignored and nothing is retried.
            override fun failure(retrofitError: RetrofitError) {


            }
        })
    }


    private fun loadImage(thumbnail: Thumbnail?, listener: SimpleImageLoadingListener) {
        val loader = ImageLoader.getInstance()

        val placeholder: Drawable? = null
        // Clearing first stops a rebound view from showing the previous thumbnail while the new
        // one loads.
        setImageDrawable(placeholder)

        loader.displayImage(thumbnail?.signedUrl, this, listener)

    }

    fun showThumbnail(thumbnail: Thumbnail?) {
        this.thumbnail = thumbnail

        // On a failed load, fetch a fresh thumbnail from the server
        val callback = object : SimpleImageLoadingListener() {
            override fun onLoadingFailed(imageUri: String?, view: android.view.View?, failReason: FailReason?) {
                // A null thumbnail has nothing to refresh, so no fetch starts.
                thumbnail?.let {
                    fetchThumbnail(it)
                }
            }
        }

        loadImage(thumbnail, callback)


    }


}
