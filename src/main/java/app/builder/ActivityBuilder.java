/*
 * Builder for an ActivityComponent: supply the Activity with withActivity, then call build.
 */
package app.builder;

import android.app.Activity;

import component.ActivityComponent;

public interface ActivityBuilder {
    ActivityBuilder withActivity(Activity activity);

    ActivityComponent build();
}
