// Stand-in for the DraraTix ad SDK's in-ad browser activity com.draratix.android.sdk.overlay.DraraTixBrowserActivity
// (SDK not served by any registry). Started with the extras placementName and baseAdId; the stand-in has no browser
// UI and closes at once.
package com.draratix.android.sdk.overlay;

import android.app.Activity;
import android.os.Bundle;

public class DraraTixBrowserActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
