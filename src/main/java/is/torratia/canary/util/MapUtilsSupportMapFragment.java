/*
 * A SupportMapFragment that, each time its view is created, posts a FragmentRunnable holding this
 * fragment to a Handler. callback is a public onReady hook for other code to set.
 */
package is.torratia.canary.util;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;

public class MapUtilsSupportMapFragment extends SupportMapFragment {

    Handler handler = new Handler();
    Runnable runnable = new FragmentRunnable(this);

    public MapCallback callback;

    public abstract static class MapCallback {
        public abstract void onReady();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // A zero delay still queues the runnable, so it runs after onCreateView returns.
        handler.postDelayed(runnable, 0L);

        return v;
    }
}
