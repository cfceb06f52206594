package upsell.checkout;

import nb.c_2;
import nb.f;

public final class ViewModelClassNameSupplier implements c_2<String> {

    /**
     * The single instance is created when this holder is first used.
     */
    public static final class InstanceHolder {
        public static final ViewModelClassNameSupplier INSTANCE =
                new ViewModelClassNameSupplier();

        private InstanceHolder() {
        }

        public static ViewModelClassNameSupplier getInstance() {
            return INSTANCE;
        }
    }

    public static ViewModelClassNameSupplier getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Passes the literal name through f.e; get() returns this same value.
     */
    public static String className() {
        return f.e(ViewModelClassNames.viewModelClassName());
    }

    @Override
    public String get() {
        return className();
    }

}
