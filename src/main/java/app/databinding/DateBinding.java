/*
 * Abstract binding for the date layout, with one text view and a bindable Date. Storing a new date
 * is left to a subclass through setDate, while getDate reads mDate directly. The inflate and
 * bindView overloads wrap inflateInternal and bind with R.layout.date, filling in
 * DataBindingUtil's default component when none is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

import java.util.Date;

public abstract class DateBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView dateText;

  @Bindable
  public Date mDate;

  public DateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
  }

  /**
   * The subclass decides how a new date reaches mDate and dateText.
   */
  public abstract void setDate(@Nullable Date date);

  @Nullable
  public Date getDate() {
    return mDate;
  }

  @NonNull
  public static DateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and unattached, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DateBinding>inflateInternal(inflater, R.layout.date, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DateBinding>inflateInternal(inflater, R.layout.date, null, false, component);
  }

  public static DateBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DateBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.date.
    return (DateBinding)bind(component, view, R.layout.date);
  }
}
