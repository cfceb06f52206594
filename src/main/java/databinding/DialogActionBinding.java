/*
 * Wraps the inflated fragment_add_a_device view but binds only its two dividers, found once when
 * the binding is built. Any other view of the layout has to be found through getRoot().
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import is.torratia.canary.R;

/**
 * View binding of fragment_add_a_device: the two device choices, the top one (Canary Pro, one
 * sensor) and the bottom one (Canary Flex).
 */
public final class DialogActionBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final View topDivider;
  @NonNull
  public final View bottomDivider;

  private DialogActionBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.topDivider = rootView.findViewById(R.id.top_divider);
    this.bottomDivider = rootView.findViewById(R.id.bottom_divider);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_a_device, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand after a detached inflate, so the binding always wraps the
      // layout's own root rather than the parent.
      parent.addView(root);
    }
    return new DialogActionBinding(root);
  }
}
