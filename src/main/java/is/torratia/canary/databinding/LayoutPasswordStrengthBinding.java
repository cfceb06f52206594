/*
 * Binds the password strength block, which has no inflate of its own:
 * FragmentCreateCurrentUserBinding passes the included layout's root to bind. The constructor then
 * finds the three bars, the label and the three rule checkboxes by id within that subtree.
 */
package is.torratia.canary.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import is.torratia.canary.R;

/**
 * View binding of layout_password_strength: three bars, a label and the three password rules.
 */
public final class LayoutPasswordStrengthBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final ImageView strengthBar1;
  @NonNull
  public final ImageView strengthBar2;
  @NonNull
  public final ImageView strengthBar3;
  @NonNull
  public final TextView strengthLabel;
  @NonNull
  public final CheckBox mixedCaseCheck;
  @NonNull
  public final CheckBox minLengthCheck;
  @NonNull
  public final CheckBox digitOrSymbolCheck;

  private LayoutPasswordStrengthBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.strengthBar1 = rootView.findViewById(R.id.strength_bar_1);
    this.strengthBar2 = rootView.findViewById(R.id.strength_bar_2);
    this.strengthBar3 = rootView.findViewById(R.id.strength_bar_3);
    this.strengthLabel = rootView.findViewById(R.id.strength_label);
    this.mixedCaseCheck = rootView.findViewById(R.id.mixed_case_check);
    this.minLengthCheck = rootView.findViewById(R.id.min_length_check);
    this.digitOrSymbolCheck = rootView.findViewById(R.id.digit_or_symbol_check);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * bind takes the root of the included layout, not the whole screen, so the lookups stay inside
   * the block.
   */
  @NonNull
  public static LayoutPasswordStrengthBinding bind(@NonNull View rootView) {
    return new LayoutPasswordStrengthBinding(rootView);
  }
}
