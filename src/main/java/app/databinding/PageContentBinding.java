/*
 * Abstract binding for the page_content layout that keeps the button, label, container and
 * subtitle views as fields. The inflate overloads supply the default component when none is given
 * and inflate R.layout.page_content through inflateInternal, while the bind overloads attach to a
 * view that is already inflated.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class PageContentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatTextView subtitle;

  /**
   * container takes the RelativeLayout passed as root, which is a separate argument from _root,
   * the layout's root view; _root goes to the base class along with the component and the observed
   * field count.
   */
  public PageContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout contentLayout, AppCompatButton button, AppCompatTextView label,
      AppCompatTextView labelFull, AppCompatImageView logo, RelativeLayout root,
      AppCompatTextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.label = label;
    this.container = root;
    this.subtitle = subtitle;
  }

  @NonNull
  public static PageContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; a null root leaves it detached.
    return ViewDataBinding.<PageContentBinding>inflateInternal(inflater, R.layout.page_content, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is returned unattached.
    return ViewDataBinding.<PageContentBinding>inflateInternal(inflater, R.layout.page_content, null, false, component);
  }

  public static PageContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from page_content.
    return (PageContentBinding)bind(component, view, R.layout.page_content);
  }
}
