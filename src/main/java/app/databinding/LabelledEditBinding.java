/*
 * Abstract holder for the labelled_edit layout: a header sub-binding, a container, a labelled edit
 * field and a title. The bind and inflate overloads without a component fill in DataBindingUtil's
 * default component and forward to the overloads that take one. Those call the ViewDataBinding
 * helpers with R.layout.labelled_edit and cast the result. A concrete subclass supplies the
 * binding logic.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.EditTextWithLabel;

public abstract class LabelledEditBinding extends ViewDataBinding {
  @NonNull
  public final CircleLayoutBinding header;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditTextWithLabel labelInput;

  @NonNull
  public final AppCompatTextView title;

  public LabelledEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleLayoutBinding header, LinearLayout container, EditTextWithLabel labelInput,
      AppCompatTextView title) {
    // The local field count sizes the table of observable fields that ViewDataBinding tracks for
    // this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.container = container;
    this.labelInput = labelInput;
    this.title = title;
  }

  public static LabelledEditBinding bind(@NonNull View view) {
    // Uses the default component, so any custom binding adapters must be registered there.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LabelledEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from labelled_edit.
    return (LabelledEditBinding)bind(component, view, R.layout.labelled_edit);
  }

  @NonNull
  public static LabelledEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LabelledEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LabelledEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated layout is added to root.
    return (LabelledEditBinding)inflateInternal(inflater, R.layout.labelled_edit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LabelledEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout's root gets no parent-derived layout params.
    return (LabelledEditBinding)inflateInternal(inflater, R.layout.labelled_edit, null, false, component);
  }
}
