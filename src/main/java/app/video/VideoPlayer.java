package app.video;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays one clip URL with ExoPlayer onto a surface, and tells its video listeners the video's size
 * and when the first frame is drawn.
 */
public class VideoPlayer {
    public final ExoPlayer player;
    private final List<VideoRendererEventListener> videoListeners = new ArrayList<>();
    private Surface surface;

    /** The kind of stream a player plays; the media source tells them apart by the URI. */
    public enum VideoType {
        VideoTypeMP4,
        VideoTypeHLS
    }

    /** A player for one kind of stream (the media source factory handles each kind). */
    public VideoPlayer(Context context, VideoType type) {
        this(context);
    }

    public VideoPlayer(Context context) {
        // Clips are fetched over HTTP with the app's user agent.
        player = new ExoPlayer.Builder(context)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(new HttpDataSourceFactory("Canary", null)))
                .build();
        player.addListener(new Player.Listener() {
            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                for (VideoRendererEventListener listener : videoListeners) {
                    listener.onVideoSizeChanged(videoSize);
                }
            }

            @Override
            public void onRenderedFirstFrame() {
                for (VideoRendererEventListener listener : videoListeners) {
                    listener.onRenderedFirstFrame(surface, System.currentTimeMillis());
                }
            }
        });
    }

    public void addVideoListener(VideoRendererEventListener listener) {
        videoListeners.add(listener);
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        player.setVideoSurface(surface);
    }

    public void setUrl(String url) {
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)));
    }

    public void prepare() {
        player.prepare();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /** Told each playback state change: ExoPlayer's Player.STATE_* (4, STATE_ENDED, at a clip's end). */
    public interface OnStateChangedListener {
        void onStateChanged(VideoPlayer player, int state);
    }

    public void setOnStateChangedListener(final OnStateChangedListener listener) {
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                listener.onStateChanged(VideoPlayer.this, state);
            }
        });
    }

    /** The URI of the clip set with setUrl, or null before one is set. */
    public String currentUri() {
        MediaItem item = player.getCurrentMediaItem();
        return item == null || item.localConfiguration == null ? null : item.localConfiguration.uri.toString();
    }

    public void release() {
        videoListeners.clear();
        player.release();
    }
}
