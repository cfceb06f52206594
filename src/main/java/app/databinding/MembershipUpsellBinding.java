/*
 * Exposes the views of the membership upsell layout as typed fields, including two nested bindings
 * for included layouts, and carries one bindable MembershipUpsellViewModel. Callers get an
 * instance through bind or inflate. These pass R.layout.membership_upsell to ViewDataBinding,
 * adding the default component when none is given. Callers then supply the model through
 * setViewModel. The concrete binding implements setViewModel; getViewModel just returns
 * mViewModel, which stays null until set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.fragments.upsell.MembershipUpsellViewModel;

public abstract class MembershipUpsellBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View divider;

  /**
   * This is a binding of its own for an included layout, so its views are reached through it
   * rather than as direct fields of this class.
   */
  @NonNull
  public final TriangleExpandBinding contentBinding;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final ImageView image;

  /**
   * A second nested binding for another included layout, used the same way as contentBinding.
   */
  @NonNull
  public final TriangleRowBinding headerBinding;

  @Bindable
  public MembershipUpsellViewModel mViewModel;

  public MembershipUpsellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, Barrier barrier, ConstraintLayout container, RelativeLayout hopper,
      AppCompatTextView title, View divider, AppCompatImageView backIcon,
      TriangleExpandBinding contentBinding, AppCompatTextView subtitle, ConstraintLayout topBar,
      ImageView image, TriangleRowBinding headerBinding, ConstraintLayout contentRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.container = container;
    this.title = title;
    this.divider = divider;
    this.contentBinding = contentBinding;
    this.subtitle = subtitle;
    this.image = image;
    this.headerBinding = headerBinding;
  }

  /**
   * This is the only entry point for the view model. The abstract type leaves storing it and
   * scheduling a rebind to the concrete binding.
   */
  public abstract void setViewModel(@Nullable MembershipUpsellViewModel viewModel);

  @Nullable
  public MembershipUpsellViewModel getViewModel() {
    // Returns null until setViewModel has run with a non-null model.
    return mViewModel;
  }

  public static MembershipUpsellBinding bind(@NonNull View view) {
    // Uses the default component; the overload below does the lookup and the cast.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MembershipUpsellBinding bind(@NonNull View view, @Nullable Object component) {
    // The base call resolves the binding class registered for R.layout.membership_upsell, and the
    // cast narrows it to this type.
    return (MembershipUpsellBinding) ViewDataBinding.bind(component, view, R.layout.membership_upsell);
  }

  @NonNull
  public static MembershipUpsellBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MembershipUpsellBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent typed as Object.
   */
  @NonNull
  @Deprecated
  public static MembershipUpsellBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
    // root supplies layout parameters for the inflated view and, when attachToRoot is true, also
    // receives it as a child.
    return ViewDataBinding.<MembershipUpsellBinding>inflateInternal(inflater, R.layout.membership_upsell, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MembershipUpsellBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Same as the overload above with a null parent and attachToRoot false.
    return ViewDataBinding.<MembershipUpsellBinding>inflateInternal(inflater, R.layout.membership_upsell, null, false, component);
  }
}
