/*
 * Gives typed access to the icon and three labels of image_text_card_layout. The class is
 * abstract, and a subclass constructor supplies the views. The static inflate overloads create the
 * layout through the data binding library, and the bind overloads wrap a view that is already
 * inflated. Both cast the library's result to this class, so a binding of another type fails at
 * the cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.R;

public abstract class ImageTextBinding3 extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextViewPlus labelOne;
    @NonNull
    public final TextViewPlus labelTwo;
    @NonNull
    public final TextViewPlus labelThree;

    /**
     * Parameters are positional, so a subclass must pass its views in exactly this order. The
     * fields take iconView, labelOne, labelTwo and labelThree.
     */
    public ImageTextBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout headerLayout, ImageView iconView, TextViewPlus labelOne,
            TextViewPlus plusLabel, TextViewPlus labelTwo,
            TextViewPlus labelThree, LinearLayout bodyLayout, ImageView trailingIcon,
            LinearLayout footerLayout,
            ImageView endIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    @NonNull
    public static ImageTextBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so the deprecated four-argument overload does the
        // actual inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImageTextBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root. Either way the binding
        // returned belongs to the layout's own root view.
        return (ImageTextBinding3) inflateInternal(inflater,
                R.layout.image_text_card_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ImageTextBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImageTextBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ImageTextBinding3) inflateInternal(inflater, R.layout.image_text_card_layout,
                null, false, component);
    }

    public static ImageTextBinding3 bind(@NonNull View view) {
        // Wraps an existing view without inflating. If the library returns a binding of another
        // class, the cast throws ClassCastException.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageTextBinding3 bind(@NonNull View view, @Nullable Object component) {
        return (ImageTextBinding3) bind(component, view, R.layout.image_text_card_layout);
    }
}
