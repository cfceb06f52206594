// Stand-in for the DraraTix ad SDK's public activity com.draratix.android.sdk.activity.DraraTixNoOffersActivity (SDK not
// served by any registry). It shows the no-offers screen (ViewController) that the presentation controller put in
// ViewControllerHolder.noOffersViewController; the stand-in has no ad UI and closes when there is none.
package com.draratix.android.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import app.viewcontroller.ViewControllerHolder;

public class DraraTixNoOffersActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ViewControllerHolder.getNoOffersViewController() == null) {
            finish();
        }
    }
}
