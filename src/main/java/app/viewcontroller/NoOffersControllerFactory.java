/*
 * Builds the controller for the no-offers screen. The constructor keeps a lifecycle listener, the
 * ad's UI components and a coroutine scope, and each call to createNoOffersController hands those
 * same three objects to a fresh NoAdViewScope.
 */
package app.viewcontroller;

import com.draratix.android.sdk.activity.DraraTixNoOffersActivity;

import presentation.AdLifecycleListener;

import ad.content.AdComponents;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Intrinsics;

public final class NoOffersControllerFactory implements NoOffersFactory {

    public final AdLifecycleListener activityResultListener;

    public final AdComponents uiComponents;

    public final CoroutineScope scope;

    /**
     * A null for any of the three arguments throws here, so the stored fields are never null once
     * a factory exists.
     */
    public NoOffersControllerFactory(AdLifecycleListener adLifecycleListener, AdComponents adComponents, CoroutineScope coroutineScope) {
        Intrinsics.checkNotNullParameter(adLifecycleListener, "activityResultListener");
        Intrinsics.checkNotNullParameter(adComponents, "uiComponents");
        Intrinsics.checkNotNullParameter(coroutineScope, "scope");
        this.activityResultListener = adLifecycleListener;
        this.uiComponents = adComponents;
        this.scope = coroutineScope;
    }

    /**
     * Creates a new [NoAdViewScope] from this factory's listener, UI components and scope.
     */
    @Override
    public NoAdViewScope createNoOffersController(DraraTixNoOffersActivity draraTixNoOffersActivity) {
        // A null activity throws here, before any scope is built.
        Intrinsics.checkNotNullParameter(draraTixNoOffersActivity, "activity");
        // Scopes made by one factory share the same listener, components and coroutine scope
        // instances.
        return new NoAdViewScope(this.activityResultListener, this.uiComponents, this.scope);
    }
}
