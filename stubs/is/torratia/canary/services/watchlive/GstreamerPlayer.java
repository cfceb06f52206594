// Stand-in for the app's GStreamer-based live-stream player (a native pipeline that no registry
// serves). It draws nothing: playDevice marks the stream as playing and reports the first frame
// with a VideoShownEvent; talk commands are recorded and dropped.
package is.torratia.canary.services.watchlive;

import android.content.Context;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

import app.dialogs.EventBus;
import protocol.MessageChannel;
import watchlive.VideoShownEvent;

public class GstreamerPlayer {
    private final Context context;
    private Surface surface;
    private Object device;
    private boolean playing;
    private boolean started;
    private boolean talkInitiated;
    private boolean talking;
    /** The messages sent to the device, for whoever checks them. */
    public final List<byte[]> sentMessages = new ArrayList<>();

    public GstreamerPlayer(Context context) {
        this.context = context;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void playDevice(Object device) {
        this.device = device;
        started = true;
        playing = true;
        EventBus.post(new VideoShownEvent());
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean hasNotStarted() {
        return !started;
    }

    public void sendMessage(byte[] payload, MessageChannel channel) {
        if (playing) sentMessages.add(payload);
    }

    public void setTalkInitiated(boolean talkInitiated) {
        this.talkInitiated = talkInitiated;
    }

    public boolean isTalkInitiated() {
        return talkInitiated;
    }

    public void startTalk() {
        talking = true;
    }

    public boolean isTalking() {
        return talking;
    }

    public void endTalking() {
        talking = false;
    }

    public void cancel() {
        playing = false;
    }

    public void release() {
        playing = false;
        talking = false;
        surface = null;
    }
}
