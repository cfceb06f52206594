// Stands in for ButterKnife 6 (com.jakewharton:butterknife:6.1.0). The served jar bundles its
// annotation processor, which would generate a second copy of the committed
// SetCanarySetupTypeFragment$$ViewInjector; this keeps the runtime part the code calls.
package butterknife;

import android.view.View;

public final class ButterKnife {

    private ButterKnife() {
    }

    /** Implemented by each class's generated $$ViewInjector. */
    public interface Injector<T> {
        void inject(Finder finder, T target, Object source);

        void reset(T target);
    }

    /** Finds views in the source (here a View). */
    public enum Finder {
        VIEW;

        public <T extends View> T findRequiredView(Object source, int id, String who) {
            View view = ((View) source).findViewById(id);
            if (view == null) {
                throw new IllegalStateException("Required view with id " + id + " for " + who + " was not found.");
            }
            @SuppressWarnings("unchecked")
            T cast = (T) view;
            return cast;
        }

        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            return (T) view;
        }
    }

    /** Binds the target's @InjectView fields to views under source, through target's $$ViewInjector. */
    @SuppressWarnings("unchecked")
    public static void inject(Object target, View source) {
        try {
            Class<?> injector = Class.forName(target.getClass().getName() + "$$ViewInjector");
            ((Injector<Object>) injector.getDeclaredConstructor().newInstance()).inject(Finder.VIEW, target, source);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No view injector for " + target.getClass().getName(), e);
        }
    }
}
