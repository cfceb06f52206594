/*
 * Returns the fully qualified class name of SelviLinMembershipViewModel as a constant string; the
 * private constructor blocks instantiation.
 */
package app.selvilin;

public final class SelviLinMembershipViewModelKey {
  public static String viewModelClassName() {
    return "is.torratia.canary.fragments.setup.premium_purchasse.SelviLinMembershipViewModel";
  }

  private SelviLinMembershipViewModelKey() {
  }
}
