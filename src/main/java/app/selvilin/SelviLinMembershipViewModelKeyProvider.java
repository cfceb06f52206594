/*
 * A Provider<String> that always yields the SelviLinMembershipViewModel class name from
 * SelviLinMembershipViewModelKey. One shared instance lives in the nested SingletonHolder, which
 * the JVM initialises on first use. checkNotNull turns a null name into a NullPointerException
 * rather than returning it.
 */
package app.selvilin;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SelviLinMembershipViewModelKeyProvider implements Provider<String> {
  public static SelviLinMembershipViewModelKeyProvider getInstance() {
    return SingletonHolder.getInstance();
  }

  public static String viewModelKey() {
    return Preconditions.checkNotNull(SelviLinMembershipViewModelKey.viewModelClassName());
  }

  @Override
  public String get() {
    return viewModelKey();
  }

  public static final class SingletonHolder {
    public static final SelviLinMembershipViewModelKeyProvider INSTANCE = new SelviLinMembershipViewModelKeyProvider();

    private SingletonHolder() {
    }

    public static SelviLinMembershipViewModelKeyProvider getInstance() {
      return INSTANCE;
    }
  }
}
