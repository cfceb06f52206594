package presentation;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.draratix.android.sdk.annotation.RetainMethodSignature;

import request.AdRequest;

// To present the ad for specific use cases
public interface AdPresenter extends PresentationStatusHolder {
    // Function to present the ad in the screen
    Object presentAd(AdRequest adRequest, Continuation<? super Unit> continuation);

    // The presentation status of the ad
    @Override // PresentationStatusHolder
    @RetainMethodSignature
    String getPresentationStatus();
}
