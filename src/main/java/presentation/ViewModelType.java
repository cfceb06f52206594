package presentation;

/**
 * The different types of view models that can be used in SDK.
 */
public enum ViewModelType {

    // webViewModel.
    WEBVIEW_MODEL("VIEW_MODEL_TYPE.WEBVIEW"),
    //base ad
    BASE_AD_MODEL("VIEW_MODEL_TYPE.BASE_AD"),
    //rendering browser
    BROWSER_VIEW_MODEL("VIEW_MODEL_TYPE.BROWSER");

    // JS representation of the view models
    public final String typeName;

    /**
     * typeName is inserted unquoted into publishEvent calls, so it must stay a valid JS
     * expression.
     */
    private ViewModelType(String typeName) {
        this.typeName = typeName;
    }
}
