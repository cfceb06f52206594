package app.torvoza;

import android.content.Context;

import dagger.hilt.EntryPoints;
import dagger.hilt.internal.Preconditions;

import java.util.Set;

/** Accesses the value feature flag. */
public final class FragmentContextFixFlag {

  /** Returns the value of the flag. */
  public static boolean isFragmentContextFixEnabled(Context context) {
    // Every binding of the flag shows up here; the count is checked before any value is read.
    Set<Boolean> flagValue =
        EntryPoints.get(context, FlagProvider.class).values();
    Preconditions.checkState(
        flagValue.size() <= 1,
        "Cannot bind the flag @DisableFragmentGetContextFix more than once.");

    if (flagValue.isEmpty()) {
      // Enabled when nothing is bound.
      return true;
    }
    // Exactly one value is bound here, and that value decides the flag.
    return flagValue.iterator().next();
  }

  /** Entry point giving access to the bound flag values. */
  public interface FlagProvider {
    /** Returns the bound flag values. */
    Set<Boolean> values();
  }
}
