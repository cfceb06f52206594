package presentation;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.script.ScriptEngine;

/**
 * This class holds the JS string definitions.
 */
public final class ViewModelScripts {

    // Generate a Scripted view model with the required properties.
    public static PresentationViewModel createWebViewModel(ScriptEngine jsEngine, String placementName, String baseAdIdentifier, String scriptArgument, int mask) {
        // Bit 4 set means baseAdIdentifier was left at its default and becomes an empty string;
        // other bits have no effect.
        if ((mask & 4) != 0) {
            baseAdIdentifier = "";
        }
        Intrinsics.checkNotNullParameter(jsEngine, "jsEngine");
        Intrinsics.checkNotNullParameter(placementName, "placementName");
        Intrinsics.checkNotNullParameter(baseAdIdentifier, "baseAdIdentifier");
        // The bind script gets scriptArgument as its third argument; a null or blank one ends in undefined.
        return new ScriptedViewModel(jsEngine,
                ViewModelType.WEBVIEW_MODEL,
                bindWebViewScript(placementName, baseAdIdentifier, scriptArgument),
                "HYPRPresentationController.destroyWebView"
        );
    }


    // Generate the browser view model based on the baseID.
    public static final PresentationViewModel createBrowserViewModel(ScriptEngine scriptEngine, String baseAdId) {
        Intrinsics.checkNotNullParameter(scriptEngine, "jsEngine");
        Intrinsics.checkNotNullParameter(baseAdId, "baseAdId");
        ViewModelType viewModelType = ViewModelType.BROWSER_VIEW_MODEL;
        StringBuilder sb2 = new StringBuilder();
        sb2.append("HYPRPresentationController.bindBrowserViewModel('");
        sb2.append(baseAdId);
        sb2.append("');");
        // Browser view models are destroyed with the same script as base ad models.
        return new ScriptedViewModel(scriptEngine, viewModelType, sb2.toString(), "HYPRPresentationController.destroyBaseViewModel");
    }


    // View model of the Ad for the scripting engine that is being rendered in banner view
    public static final PresentationViewModel createBaseAdViewModel(ScriptEngine scriptEngine, String placementName) {
        Intrinsics.checkNotNullParameter(scriptEngine, "jsEngine");
        Intrinsics.checkNotNullParameter(placementName, "placementName");
        return new ScriptedViewModel(scriptEngine,
                ViewModelType.BASE_AD_MODEL,
                bindScript("HYPRPresentationController.bindBannerViewModel", placementName),
                "HYPRPresentationController.destroyBaseViewModel"
        );
    }

    /**
     * Returns the bind script with placement name.
     */
    public static final String bindScript(String viewModel, String placementName) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(placementName, "placementName");
        // e.g. ("HYPRPresentationController.bindBannerViewModel", "home") gives
        // HYPRPresentationController.bindBannerViewModel('home');
        return viewModel + "('" + placementName + "');";
    }

    /**
     * e.g. ("home", "b1", null) gives HYPRPresentationController.bindWebView('home', 'b1',
     * undefined); a blank argument also becomes undefined, and any other is single-quoted.
     */
    public static final String bindWebViewScript(String placementName, String baseAdIdentifier, String optionalArgument) {
        Intrinsics.checkNotNullParameter(placementName, "placementName");
        Intrinsics.checkNotNullParameter(baseAdIdentifier, "baseAdIdentifier");
        StringBuilder sb2 = new StringBuilder();
        sb2.append("HYPRPresentationController.bindWebView('");
        sb2.append(placementName);
        sb2.append("', '");
        sb2.append(baseAdIdentifier);
        sb2.append("', ");
        String argumentScript = (optionalArgument == null || StringsKt.isBlank(optionalArgument)) ? "undefined" : "'" + ((Object) optionalArgument) + '\'';
        sb2.append(argumentScript);
        sb2.append(");");
        return sb2.toString();
    }

    /**
     * Creates a full screen view model with the given ad placement id.
     */
    public static final PresentationViewModel createFullscreenViewModel(ScriptEngine scriptEngine, String placementName) {
        // Same type and destroy script as the banner model; only the bind function differs.
        Intrinsics.checkNotNullParameter(scriptEngine, "jsEngine");
        Intrinsics.checkNotNullParameter(placementName, "placementName");
        return new ScriptedViewModel(scriptEngine,
                ViewModelType.BASE_AD_MODEL,
                bindScript("HYPRPresentationController.bindFullscreenViewModel", placementName),
                "HYPRPresentationController.destroyBaseViewModel"
        );
    }
}
