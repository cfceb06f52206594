/*
 * Builds controllers for the required-information screen from seven dependencies fixed at
 * construction: a lifecycle listener, an image cache, platform data, preloaded VAST data, UI
 * components, the list of required items and a coroutine scope. Each
 * createRequiredInformationController call passes all seven, in that order, to a new
 * RequiredInformationController. Every controller from one factory therefore shares the same
 * instances.
 */
package app.viewcontroller;

import ad.content.AdComponents;
import ad.content.RequiredInfo;

import app.ads.utility.ImageCacheManager;

import com.draratix.android.sdk.activity.DraraTixRequiredInformationActivity;

import draratix.params.PlatformData;
import draratix.params.PreloadedVastData;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import presentation.AdLifecycleListener;

import kotlin.jvm.internal.Intrinsics;

public final class RequiredInformationControllerFactory implements RequiredInformationFactory {

    public final AdLifecycleListener activityResultListener;

    public final ImageCacheManager imageCacheManager;

    public final PlatformData platformData;

    public final PreloadedVastData preloadedVastData;

    public final AdComponents uiComponents;

    public final List<RequiredInfo> requiredInformation;

    public final CoroutineScope scope;

    /**
     * Every argument is null-checked, so a null dependency fails when the factory is built rather
     * than when a controller is created.
     */
    public RequiredInformationControllerFactory(AdLifecycleListener adLifecycleListener, ImageCacheManager imageCacheManager,PlatformData platformData, PreloadedVastData preloadedVastData, AdComponents adComponents, List<? extends RequiredInfo> list, CoroutineScope coroutineScope) {
        Intrinsics.checkNotNullParameter(adLifecycleListener, "activityResultListener");
        Intrinsics.checkNotNullParameter(imageCacheManager, "imageCacheManager");
        Intrinsics.checkNotNullParameter(platformData, "platformData");
        Intrinsics.checkNotNullParameter(preloadedVastData, "preloadedVastData");
        Intrinsics.checkNotNullParameter(adComponents, "uiComponents");
        Intrinsics.checkNotNullParameter(list, "requiredInformation");
        Intrinsics.checkNotNullParameter(coroutineScope, "scope");
        this.activityResultListener = adLifecycleListener;
        this.imageCacheManager = imageCacheManager;
        this.platformData = platformData;
        this.preloadedVastData = preloadedVastData;
        this.uiComponents = adComponents;
        // The list is stored as given after an unchecked cast from its wildcard type, not copied.
        // Any change to that list object is seen by every controller made afterwards.
        this.requiredInformation = (List<RequiredInfo>) list;
        this.scope = coroutineScope;
    }

    @Override
    public RequiredInformationController createRequiredInformationController(DraraTixRequiredInformationActivity draraTixRequiredInformationActivity) {
        // A null activity throws here, before any controller is built.
        Intrinsics.checkNotNullParameter(draraTixRequiredInformationActivity, "activity");
        return new RequiredInformationController(this.activityResultListener, this.imageCacheManager, this.platformData, this.preloadedVastData, this.uiComponents, this.requiredInformation, this.scope);
    }
}
