/*
 * Dagger Factory that supplies a fixed view-model class name string. A single shared instance
 * lives in the nested InstanceHolder, which the JVM initializes only on first access, so the
 * instance is created lazily and once. Both get() and className() return the name from
 * ViewModelClassNames.
 */
package upsell.checkout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelClassNameSupplier implements Factory<String> {

    /**
     * The holder class keeps the instance out of the outer class's initialization, so loading the
     * factory does not create it.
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
     * Passes the literal name through Preconditions.checkNotNullFromProvides; get() returns this same value.
     */
    public static String className() {
        return Preconditions.checkNotNullFromProvides(ViewModelClassNames.viewModelClassName());
    }

    @Override
    public String get() {
        return className();
    }

}
