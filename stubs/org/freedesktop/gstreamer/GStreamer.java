// Stand-in for GStreamer's Android bootstrap class (org.freedesktop.gstreamer.GStreamer), which
// loads the native media framework; no registry serves it. Here it loads nothing.
package org.freedesktop.gstreamer;

import android.content.Context;

public class GStreamer {
    public static void init(Context context) throws Exception {
    }
}
