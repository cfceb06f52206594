/*
 * Binding type for verification_code_layout that holds eight views in final fields, among them a
 * progress bar, a code entry field and two LinearLayout containers. A concrete subclass finds the
 * views in the inflated tree and passes them to the constructor, and the class declares no
 * bindable variables. Static factories fill in DataBindingUtil's default component when none is
 * given. They then inflate through ViewDataBinding.inflateInternal or attach through
 * ViewDataBinding.bind, both with R.layout.verification_code_layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.VerificationCodeEntrySignInEditText;

public abstract class VerificationCodeBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView titleLabel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextViewPlus messageText;

  @NonNull
  public final AppCompatTextView resendLabel;

  @NonNull
  public final LinearLayout codeContainer;

  /**
   * Typed as the custom entry view so that callers can use its own methods without casting.
   */
  @NonNull
  public final VerificationCodeEntrySignInEditText codeEntry;

  @NonNull
  public final LinearLayout buttonContainer;

  public VerificationCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView headerText, AppCompatTextView subtitleText, View divider,
      AppCompatTextView footerText, AppCompatTextView titleLabel, ProgressBar progressBar,
      TextViewPlus messageText, AppCompatTextView resendLabel, ImageView iconImage,
      LinearLayout codeContainer, VerificationCodeEntrySignInEditText codeEntry,
      LinearLayout buttonContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.titleLabel = titleLabel;
    this.progressBar = progressBar;
    this.messageText = messageText;
    this.resendLabel = resendLabel;
    this.codeContainer = codeContainer;
    this.codeEntry = codeEntry;
    this.buttonContainer = buttonContainer;
  }

  @NonNull
  public static VerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the inflater-and-component overload, so the layout is inflated with no parent and is
    // not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root at once; false leaves it detached and uses root only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VerificationCodeBinding>inflateInternal(inflater, R.layout.verification_code_layout, root, attachToRoot, component);
  }

  public static VerificationCodeBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from verification_code_layout rather than inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VerificationCodeBinding>inflateInternal(inflater, R.layout.verification_code_layout, null, false, component);
  }

  @Deprecated
  public static VerificationCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on ViewDataBinding.bind returning this binding type for the given layout
    // id.
    return (VerificationCodeBinding) ViewDataBinding.bind(component, view, R.layout.verification_code_layout);
  }
}
