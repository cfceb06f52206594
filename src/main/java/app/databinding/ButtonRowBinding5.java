/*
 * Declares an abstract binding for the button_row_5 layout that exposes two buttons, an image
 * button and a RecyclerView. It also holds four bindable values: a selected flag, a title, a
 * subtitle and an icon view. The setters are abstract, so a concrete subclass decides how each
 * value reaches the views, while the getters here just return the backing m-fields. Instances come
 * from the inflate overloads, which call inflateInternal with button_row_5, or from bind on a view
 * inflated from that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import is.torratia.canary.R;

public abstract class ButtonRowBinding5 extends ViewDataBinding {
    @NonNull
    public final AppCompatButton primaryButton;
    @NonNull
    public final AppCompatImageButton imageButton;
    @NonNull
    public final AppCompatButton secondaryButton;
    @NonNull
    public final RecyclerView list;
    /**
     * The bindable fields start as false or null until assigned, and the matching getters return
     * them unchanged.
     */
    @Bindable
    public boolean mSelected;
    @Bindable
    public String mTitle;
    @Bindable
    public String mSubtitle;
    @Bindable
    public View mIcon;

    public ButtonRowBinding5(Object _bindingComponent, View _root, int _localFieldCount,
                             AppCompatButton primaryButton, AppCompatImageButton imageButton,
                             AppCompatButton secondaryButton, LinearLayoutCompat buttonRow,
                             RecyclerView contentList) {
        super(_bindingComponent, _root, _localFieldCount);
      this.primaryButton = primaryButton;
      this.imageButton = imageButton;
      this.secondaryButton = secondaryButton;
      // The contentList argument is stored under the field name list.
      this.list = contentList;
    }
    /**
     * Each object setter takes a nullable value, so null is a legitimate state for the icon, title
     * and subtitle, and the getters report it as is.
     */
    public abstract void setIcon(@Nullable View icon);
    public abstract void setTitle(@Nullable String title);
    public abstract void setSubtitle(@Nullable String subtitle);
    public abstract void setSelected(boolean selected);
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    @Nullable
    public String getSubtitle() {
        return mSubtitle;
    }
    public boolean isSelected() {
        return mSelected;
    }
    @Nullable
    public View getIcon() {
        return mIcon;
    }
    @NonNull
    public static ButtonRowBinding5 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ButtonRowBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned root is not attached to
        // any view.
        return (ButtonRowBinding5) ViewDataBinding.inflateInternal(inflater, R.layout.button_row_5, null, false, bindingComponent);
    }
    @NonNull
    public static ButtonRowBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ButtonRowBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ButtonRowBinding5) ViewDataBinding.inflateInternal(inflater, R.layout.button_row_5, root, attachToRoot, bindingComponent);
    }
    public static ButtonRowBinding5 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ButtonRowBinding5 bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an existing view inflated from button_row_5 rather than creating a new one.
        return (ButtonRowBinding5)bind(bindingComponent, view, R.layout.button_row_5);
    }
}
