/*
 * Returns the fully qualified class name of TorvaTraViewModel as a constant string; the class
 * cannot be instantiated.
 */
package app.torvatra;

public final class TorvaTraViewModelKey {
  public static String viewModelClassName() {
    return "is.torratia.canary.fragments.torvatra.TorvaTraViewModel";
  }

  private TorvaTraViewModelKey() {
  }
}
