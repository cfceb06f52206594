/*
 * A holder that cannot be instantiated, with one static method that returns a fully qualified view
 * model class name.
 */
package changepassword;

public final class ChangePasswordViewModelNames
{
    private ChangePasswordViewModelNames() {
    }
    
    public static String changePasswordViewModelName() {
        return "is.torratia.canary.fragments.settings.changepassword.ChangePasswordViewModel";
    }
}
