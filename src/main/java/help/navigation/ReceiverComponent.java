package help.navigation;

import app.builder.ActivityBuilder;

import componenttypes.ReceiverComponentType;

import di.RetainedComponentBuilder;

import managers.ActivityComponentAccess;
import managers.RetainedComponentAccess;

import markers.ComponentMarker;

/**
 * Receiver-level component whose only members create the activity and retained child component
 * builders.
 */
public abstract class ReceiverComponent
        implements ReceiverComponentType, ActivityComponentAccess.ActivityComponentEntryPoint, RetainedComponentAccess.RetainedComponentBuilderEntryPoint, ComponentMarker
{
    @Override
    public abstract ActivityBuilder activityComponentBuilder();
    
    @Override
    public abstract RetainedComponentBuilder retainedComponentBuilder();
}
