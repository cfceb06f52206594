/*
 * A Dagger factory that supplies the change-password view model's class name as a String. get
 * delegates to a static resolver, which null-checks the name from ChangePasswordViewModelNames.
 * create always returns the one shared instance held by the nested Holder class.
 */
package changepassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangePasswordViewModelProvider implements Factory<String>
{
    public static ChangePasswordViewModelProvider create() {
        return Holder.getInstance();
    }
    
    public static String resolveClassName() {
        // checkNotNullFromProvides throws instead of passing on a null, so get never yields null.
        return Preconditions.checkNotNullFromProvides(ChangePasswordViewModelNames.changePasswordViewModelName());
    }
    
    @Override
    public String get() {
        return resolveClassName();
    }
    
    public static final class Holder
    {
        public static final ChangePasswordViewModelProvider INSTANCE;
        
        static {
            // This runs once, when Holder is first loaded, so every call to create or getInstance
            // returns the same instance.
            INSTANCE = new ChangePasswordViewModelProvider();
        }
        
        private Holder() {
        }
        
        public static ChangePasswordViewModelProvider getInstance() {
            return INSTANCE;
        }
    }
}
