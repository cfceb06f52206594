/*
 * An abstract activity-retained component that exposes two builders. One builds activity
 * components through the ActivityComponentManager entry point; the other builds activity-retained
 * components through the Hilt wrapper entry point.
 */
package help.navigation;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

import dagger.hilt.android.components.ActivityRetainedComponent;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;

import dagger.hilt.internal.GeneratedComponent;

public abstract class ReceiverComponent
        implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent
{
    @Override
    public abstract ActivityComponentBuilder activityComponentBuilder();
    
    /**
     * This is the same wrapper entry-point method that AppComponent also declares.
     */
    @Override
    public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();
}
