/*
 * Exposes the button, image, divider and list view of the button_image_list layout as final
 * fields. It also provides static ways to get an instance, either by inflating that layout or by
 * binding an existing root. The short overloads add DataBindingUtil's default component and
 * forward to deprecated overloads. Those overloads pass R.layout.button_image_list to the base
 * class's inflateInternal or bind and cast what comes back. A concrete subclass locates the views
 * and hands them to the constructor, which runs the base constructor with the local field count
 * before setting the fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class ButtonImageListBinding extends ViewDataBinding  {

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final View divider;

    /**
     * This is a plain ListView, so its rows come from whatever adapter a caller sets on it.
     */
    @NonNull
    public final ListView listView;

    public ButtonImageListBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatTextView titleText
        , AppCompatButton button
        , AppCompatImageView imageView
        , View divider
        , ListView listView
    ) {
        // The base constructor must run first, as Java requires. The local field count tells the
        // base class how many observable fields a subclass tracks.
        super(bindingComponent, root, localFieldCount);


        this.button = button;


        this.imageView = imageView;


        this.divider = divider;


        this.listView = listView;

    }

    public static ButtonImageListBinding bindView(@NonNull View root) {
        return bindView(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ButtonImageListBinding bindView(@NonNull View root, @Nullable Object bindingComponent) {
        return (ButtonImageListBinding) bind(bindingComponent, root, R.layout.button_image_list);
    }

    @NonNull
    public static ButtonImageListBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ButtonImageListBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent, the inflater takes layout parameters from that parent. attachToParent
        // decides whether the root is also added to it.
        return inflateView(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ButtonImageListBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (ButtonImageListBinding) inflateInternal(inflater, R.layout.button_image_list, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ButtonImageListBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the returned root is not attached anywhere.
        return (ButtonImageListBinding) inflateInternal(inflater, R.layout.button_image_list, null, false, bindingComponent);
    }
}
