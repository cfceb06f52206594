/*
 * A Provider<String> that always yields the TorvaTraViewModel class name from
 * TorvaTraViewModelKey. The single shared instance sits in the nested SingletonHolder, created
 * when the JVM first initialises that class. checkNotNull would throw rather than return a null
 * name.
 */
package app.torvatra;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TorvaTraViewModelKeyProvider implements Provider<String> {
  public static TorvaTraViewModelKeyProvider getInstance() {
    return SingletonHolder.getInstance();
  }

  public static String viewModelKey() {
    return Preconditions.checkNotNull(TorvaTraViewModelKey.viewModelClassName());
  }

  @Override
  public String get() {
    return viewModelKey();
  }

  public static final class SingletonHolder {
    public static final TorvaTraViewModelKeyProvider INSTANCE = new TorvaTraViewModelKeyProvider();

    private SingletonHolder() {
    }

    public static TorvaTraViewModelKeyProvider getInstance() {
      return INSTANCE;
    }
  }
}
