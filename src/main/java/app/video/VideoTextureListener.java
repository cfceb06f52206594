/*
 * Ties a VideoPlayer to a TextureView. The constructor registers a video size listener that
 * resizes the view to the video's aspect ratio. It then attaches a Surface if the view's texture
 * already exists, and sets the URL, prepares and starts playback, in that order. The surface
 * texture callbacks later swap in a new Surface or detach it. The surface field holds the Surface
 * currently given to the player, and it is released when it is replaced or destroyed.
 */
package app.video;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.Format;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;

public  class VideoTextureListener implements TextureView.SurfaceTextureListener {
        public VideoPlayer player;
        private Surface surface;
        /**
         * The size listener is registered before prepare is called, and any existing surface is
         * attached before the URL is set.
         */
        public VideoTextureListener(@NonNull VideoPlayer videoPlayer, @NonNull String url, @NonNull final TextureView textureView) {
            this.player = videoPlayer;
            this.player.addVideoListener(new VideoRendererEventListener() {
                // Only size changes are acted on; the other renderer callbacks do nothing.
                @Override
                public void onRenderedFirstFrame(Object output, long renderTimeMs) {

                }

                @Override
                public void onVideoSizeChanged(VideoSize videoSize) {
                    int videoWidth = videoSize.width, videoHeight = videoSize.height;
                    // The cast requires the view's parent to be a RelativeLayout; any other layout
                    // params type throws ClassCastException.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textureView.getLayoutParams();
                    // Keeps the video's aspect ratio at the view's current width. With
                    // videoWidth = 1920, videoHeight = 1080 and a 1080 px wide view, height becomes
                    // 1080 * 1080 / 1920 = 607.
                    // A view not yet laid out has width 0, which gives height 0.
                    params.height = (int) (textureView.getWidth() * ((float) videoHeight / videoWidth));
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    textureView.setLayoutParams(params);
                }

                @Override
                public void onVideoEnabled(DecoderCounters decoderCounters) {

                }

                @Override
                public void onVideoInputFormatChanged(Format format) {

                }

                @Override
                public void onVideoDisabled(DecoderCounters decoderCounters) {

                }

                @Override
                public void onVideoDecoderInitialized(String s, long l, long l1) {

                }

                @Override
                public void onDroppedFrames(int i, long l) {

                }
            });
            // The texture is null until the view has been attached and drawn, in which case
            // onSurfaceTextureAvailable supplies the Surface later.
            SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();
            if (surfaceTexture != null) {
                surface = new Surface(surfaceTexture);
                this.player.setSurface(surface);
            }
            this.player.setUrl(url);
            this.player.prepare();
            this.player.setPlayWhenReady(true);
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            // The new Surface is handed to the player before the old one is released, so the
            // player is never left holding a released Surface.
            Surface previous = surface;
            surface = new Surface(surfaceTexture);
            player.setSurface(surface);
            if (previous != null) {
                previous.release();
            }
        }

        /**
         * View resizes need no handling here, since sizing follows the video size callback.
         */
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            // The player is detached first, so it stops rendering into the Surface before that
            // Surface is released.
            player.setSurface(null);
            if (surface != null) {
                surface.release();
                surface = null;
            }
            // Returning true tells the TextureView to release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

        }

    }
