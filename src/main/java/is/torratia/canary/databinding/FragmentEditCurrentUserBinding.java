/*
 * Binds the second sign-up step: bind finds the name, country and phone fields and the submit
 * button under the root by id and passes them to a constructor that only stores them. Unlike the
 * other bindings here it offers only the inflate form that takes a parent, so callers pass null
 * and false for a detached view.
 */
package is.torratia.canary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.EditTextWithLabel;

/**
 * View binding of fragment_edit_current_user (sign-up, second step): first and last name, the
 * country field (firstField, a tap opens the country list), the mobile phone and the submit button.
 */
public final class FragmentEditCurrentUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final EditTextWithLabel firstNameLayout;
  @NonNull
  public final EditTextWithLabel lastNameLayout;
  @NonNull
  public final TextView firstField;
  @NonNull
  public final EditTextWithLabel mobilePhoneLayout;
  @NonNull
  public final Button submitButton;

  private FragmentEditCurrentUserBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextWithLabel firstNameLayout, @NonNull EditTextWithLabel lastNameLayout,
      @NonNull TextView firstField, @NonNull EditTextWithLabel mobilePhoneLayout,
      @NonNull Button submitButton) {
    this.rootView = rootView;
    this.firstNameLayout = firstNameLayout;
    this.lastNameLayout = lastNameLayout;
    this.firstField = firstField;
    this.mobilePhoneLayout = mobilePhoneLayout;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditCurrentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root layout params for that container; attaching happens
    // only below, and attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_edit_current_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditCurrentUserBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout and each view must be of its cast type, or a
    // ClassCastException is thrown; firstField is found by the id access_code_toggle_button.
    return new FragmentEditCurrentUserBinding((LinearLayout) rootView,
        (EditTextWithLabel) rootView.findViewById(R.id.first_name_layout),
        (EditTextWithLabel) rootView.findViewById(R.id.last_name_layout),
        (TextView) rootView.findViewById(R.id.access_code_toggle_button),
        (EditTextWithLabel) rootView.findViewById(R.id.mobile_phone_layout),
        (Button) rootView.findViewById(R.id.submit_button));
  }
}
