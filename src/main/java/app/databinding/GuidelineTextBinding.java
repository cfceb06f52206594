/*
 * Binds the guideline_text layout, exposing two text views and an image and holding a
 * LearnMoreItem as its bindable data. Instances come from inflate or bind, whose non-deprecated
 * overloads add the default component and fall through to deprecated ones that pass the layout id
 * to the base class. The item has an abstract setter, left to the concrete binding, and a getter
 * that reads the field back.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.adapters.ItemHolder.LearnMoreItem;
import is.torratia.canary.R;

public abstract class GuidelineTextBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  @NonNull
  public final AppCompatImageView thumbImage;

  /**
   * Public and mutable, null until assigned; getDataItem returns this reference as is, with no
   * check.
   */
  @Bindable
  public LearnMoreItem mDataItem;

  public GuidelineTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline1, AppCompatTextView primaryText, AppCompatTextView secondaryText,
      AppCompatImageView thumbImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.thumbImage = thumbImage;
  }

  public static GuidelineTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GuidelineTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from guideline_text; a binding of a different class
    // throws ClassCastException here.
    return (GuidelineTextBinding)bind(component, view, R.layout.guideline_text);
  }

  @NonNull
  public static GuidelineTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GuidelineTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GuidelineTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (GuidelineTextBinding)inflateInternal(inflater, R.layout.guideline_text, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GuidelineTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Matches inflate(inflater, null, false, component): no parent is used, so the root's layout_
    // attributes are ignored and the caller attaches the view itself.
    return (GuidelineTextBinding)inflateInternal(inflater, R.layout.guideline_text, null, false, component);
  }

  public abstract void setDataItem(@Nullable LearnMoreItem dataItem);

  @Nullable
  public LearnMoreItem getDataItem() {
    return mDataItem;
  }
}
