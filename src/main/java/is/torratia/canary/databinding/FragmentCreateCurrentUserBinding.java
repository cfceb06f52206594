/*
 * Binds the first sign-up step: bind looks every child up by id under the root and hands them to a
 * constructor that only stores them, and inflate builds the layout and then goes through bind. The
 * password strength block is an included layout, so its own LayoutPasswordStrengthBinding is built
 * from the included root and kept as includedLayout.
 */
package is.torratia.canary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.EditTextWithLabel;

/**
 * View binding of fragment_create_current_user (sign-up, first step): email twice, password twice
 * with visibility toggles, the strength meter and the save button.
 */
public final class FragmentCreateCurrentUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final EditTextWithLabel emailAddress;
  @NonNull
  public final EditTextWithLabel confirmEmailAddress;
  @NonNull
  public final EditTextWithLabel passwordEt;
  @NonNull
  public final EditTextWithLabel confirmPasswordEt;
  @NonNull
  public final CompoundButton activeToggle;
  @NonNull
  public final CompoundButton enabledToggle;
  @NonNull
  public final LayoutPasswordStrengthBinding includedLayout;
  @NonNull
  public final Button saveButton;

  private FragmentCreateCurrentUserBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextWithLabel emailAddress, @NonNull EditTextWithLabel confirmEmailAddress,
      @NonNull EditTextWithLabel passwordEt, @NonNull EditTextWithLabel confirmPasswordEt,
      @NonNull CompoundButton activeToggle, @NonNull CompoundButton enabledToggle,
      @NonNull LayoutPasswordStrengthBinding includedLayout, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.emailAddress = emailAddress;
    this.confirmEmailAddress = confirmEmailAddress;
    this.passwordEt = passwordEt;
    this.confirmPasswordEt = confirmPasswordEt;
    this.activeToggle = activeToggle;
    this.enabledToggle = enabledToggle;
    this.includedLayout = includedLayout;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateCurrentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form: the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateCurrentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Both inflate paths end in bind, so the lookups live in one place; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_current_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateCurrentUserBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout and each id must resolve to the cast type, or a
    // ClassCastException is thrown; a missing id yields null, which the cast lets through. The
    // included block is bound from the view with id included_layout, so its bars and rule
    // checkboxes are searched only inside that subtree.
    return new FragmentCreateCurrentUserBinding((LinearLayout) rootView,
        (EditTextWithLabel) rootView.findViewById(R.id.email_address),
        (EditTextWithLabel) rootView.findViewById(R.id.confirm_email_address),
        (EditTextWithLabel) rootView.findViewById(R.id.password_et),
        (EditTextWithLabel) rootView.findViewById(R.id.confirm_password_et),
        (CompoundButton) rootView.findViewById(R.id.active_toggle),
        (CompoundButton) rootView.findViewById(R.id.enabled_toggle),
        LayoutPasswordStrengthBinding.bind(rootView.findViewById(R.id.included_layout)),
        (Button) rootView.findViewById(R.id.btn_save));
  }
}
