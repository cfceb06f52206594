/*
 * Binds the sign-up terms dialog layout: the constructor finds the two text links and two buttons
 * by id in the inflated view. The static factories either inflate dialog_sign_up_terms first or
 * wrap a view the caller already has.
 */
package is.torratia.canary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import is.torratia.canary.R;

/**
 * View binding of dialog_sign_up_terms, the sign-up terms dialog: two links (terms of service,
 * privacy policy) and two buttons (decline, accept).
 */
public final class ButtonPairBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  /** The privacy policy link. */
  @NonNull
  public final TextView mTextOne;
  /** The terms of service link. */
  @NonNull
  public final TextView mTextTwo;
  /** Decline. */
  @NonNull
  public final Button mButtonOne;
  /** Accept and go on. */
  @NonNull
  public final Button mButtonTwo;

  private ButtonPairBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.mTextOne = rootView.findViewById(R.id.tv_terms_of_privacyPolicy);
    this.mTextTwo = rootView.findViewById(R.id.tv_terms_of_service);
    this.mButtonOne = rootView.findViewById(R.id.terms_decline_button);
    this.mButtonTwo = rootView.findViewById(R.id.terms_accept_button);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout params sized for that
    // parent; attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_sign_up_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ButtonPairBinding(root);
  }

  @NonNull
  public static ButtonPairBinding bind(@NonNull View rootView) {
    return new ButtonPairBinding(rootView);
  }
}
