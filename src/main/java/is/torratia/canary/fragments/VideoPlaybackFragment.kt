/*
 * Builds one pager page in code: a black RelativeLayout stacking the thumbnail, the video texture,
 * a spinner and a message line, in that drawing order. onViewCreated reads the arguments set by
 * newInstance and takes one of two paths. With clips, it plays the clip now or on the first tap;
 * otherwise it loads the thumbnail and shows either a status message or the spinner. The pager can
 * drive the page later through showLoading, showError and showMessage, and onDestroyView releases
 * any player that playClip created.
 */
package `is`.torratia.canary.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.dialogs.LocationBitmapStore
import app.video.VideoPlayer
import app.video.VideoTextureListener
import `is`.torratia.canary.R

/**
 * One page of the video pager: a device's live view (its last thumbnail under the live texture,
 * with a loading or blocked message) on the watch-live screen, or one recorded clip of an entry,
 * played with ExoPlayer, on the entry screen.
 */
class VideoPlaybackFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(videoUrl: String?, startTime: Long, reloadPending: Boolean, offline: Boolean,
                        isPrivate: Boolean, watchLiveOff: Boolean, hasClips: Boolean, autoPlay: Boolean,
                        isDischarging: Boolean): VideoPlaybackFragment {
            return VideoPlaybackFragment().apply {
                arguments = Bundle().apply {
                    putString("url", videoUrl)
                    putLong("start_time", startTime)
                    putBoolean("reload_pending", reloadPending)
                    putBoolean("offline", offline)
                    putBoolean("private", isPrivate)
                    putBoolean("watch_live_off", watchLiveOff)
                    putBoolean("has_clips", hasClips)
                    putBoolean("auto_play", autoPlay)
                    putBoolean("discharging", isDischarging)
                }
            }
        }
    }

    /**
     * Set in onCreateView; the public show methods check isInitialized, so calling them before the
     * view exists does nothing.
     */
    lateinit var thumbnailView: ImageView
    lateinit var textureView: TextureView
    lateinit var progressView: ProgressBar
    lateinit var messageView: TextView
    /**
     * Non-null only after playClip; the tap listener reads null as no clip started yet.
     */
    var player: VideoPlayer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = RelativeLayout(context)
        root.setBackgroundColor(Color.BLACK)
        thumbnailView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        // Children added later draw on top, so the thumbnail stays under the texture and the
        // message lies above everything.
        root.addView(thumbnailView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
        textureView = TextureView(context)
        root.addView(textureView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply { addRule(RelativeLayout.CENTER_IN_PARENT) })
        progressView = ProgressBar(context)
        root.addView(progressView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply { addRule(RelativeLayout.CENTER_IN_PARENT) })
        messageView = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            visibility = View.GONE
        }
        root.addView(messageView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply { addRule(RelativeLayout.CENTER_IN_PARENT) })
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val url = args.getString("url")
        if (args.getBoolean("has_clips")) {
            // A clip plays at once when the pager asks for auto play, otherwise on the first tap.
            if (url != null) {
                // On the tap path the player check means further taps start no second player.
                if (args.getBoolean("auto_play")) playClip(url)
                else view.setOnClickListener { if (player == null) playClip(url) }
            }
            // On auto play this runs after playClip's showLoading(false), so the spinner ends up
            // visible; on the tap path it stays hidden until a later call changes it.
            showLoading(args.getBoolean("auto_play") && url != null)
            return
        }
        if (url != null) LocationBitmapStore.displayImage(thumbnailView, url)
        // Order decides which status wins: offline, then private, then live view off, with the
        // spinner shown only when none is set.
        when {
            args.getBoolean("offline") -> showMessage(R.string.device_offline)
            args.getBoolean("private") -> showMessage(R.string.location_private)
            args.getBoolean("watch_live_off") -> showMessage(R.string.live_view_off)
            else -> showLoading(true)
        }
    }

    private fun playClip(url: String) {
        val videoPlayer = VideoPlayer(requireContext())
        // player is stored before the listener is set, so onDestroyView can release it whatever
        // happens next.
        player = videoPlayer
        textureView.surfaceTextureListener = VideoTextureListener(videoPlayer, url, textureView)
        showLoading(false)
    }

    fun showLoading(loading: Boolean) {
        if (!::progressView.isInitialized) return
        progressView.visibility = if (loading) View.VISIBLE else View.GONE
        if (loading) messageView.visibility = View.GONE
    }

    fun showError(error: Boolean) {
        if (!::messageView.isInitialized) return
        // Clearing hides only this error: an offline, private or live-view-off message stays.
        if (error) showMessage(R.string.live_view_error)
        else if (messageView.text.toString() == messageView.resources.getString(R.string.live_view_error)) messageView.visibility = View.GONE
    }

    /**
     * Showing a message hides the spinner, and showLoading(true) hides the message in turn, so
     * after any of these calls at most one of the two is visible.
     */
    fun showMessage(message: Int) {
        if (!::messageView.isInitialized) return
        progressView.visibility = View.GONE
        messageView.setText(message)
        messageView.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        // Released with the view, since the texture it was given goes away with it; player is
        // cleared so a recreated view's tap listener can start a new one.
        player?.release()
        player = null
        super.onDestroyView()
    }
}
