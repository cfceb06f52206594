/*
 * A Dagger factory that supplies the view-model class name from ViewModelNames;
 * checkNotNullFromProvides throws if that name is null. The single instance lives in
 * InstanceHolder and is created when that holder class is first initialized.
 */
package app.emergencycontact2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelNameProvider implements Factory<String> {

    public static ViewModelNameProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public String get() {
        return getViewModelName();
    }

    public static String getViewModelName() {
        return Preconditions.checkNotNullFromProvides(ViewModelNames.getViewModelClassName());
    }

    public static final class InstanceHolder {
        public static final ViewModelNameProvider INSTANCE = new ViewModelNameProvider();

        private InstanceHolder() {}

        public static ViewModelNameProvider getInstance() {
            return INSTANCE;
        }
    }
}
