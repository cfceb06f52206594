package presentation;

// Interface for all the view models that are associated with binding logic.
public interface BindResultHolder {
    /**
     * Handle returned by the JS bind script and passed back with every publish and destroy call.
     */
    String getBindResult();
}
