/*
 * Gives typed access to seven views of the avatar_form layout: an image, its frame, two labeled
 * inputs, two text views and a save button. Binding an inflated view and inflating the layout both
 * run through a chain of overloads. In that chain the short forms supply DataBindingUtil's default
 * component, and the chain ends in ViewDataBinding.bind or inflateInternal with
 * R.layout.avatar_form. The constructor passes its first three arguments to ViewDataBinding and
 * stores the views in final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.CircleView;
import is.torratia.canary.ui.views.EditTextWithLabel;
import is.torratia.canary.ui.views.RoundedImageView;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class AvatarFormBinding extends ViewDataBinding {
    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final EditTextWithLabel emailField;
    @NonNull
    public final EditTextWithLabel nameField;
    @NonNull
    public final ButtonPlus saveButton;
    @NonNull
    public final TextViewPlus subtitleText;
    @NonNull
    public final TextViewPlus titleText;
    
    /**
     * Views are matched by their position in this parameter list, not by type. If a caller swapped
     * the two TextViewPlus arguments or the two EditTextWithLabel arguments, each would land in
     * the other's field.
     */
    public AvatarFormBinding(final Object o, final View view, final int n, final TextViewPlus titleText, final EditTextWithLabel nameField, final CircleView circleView, final FrameLayout container, final RoundedImageView avatarImage, final TextViewPlus subtitleText, final EditTextWithLabel emailField, final ButtonPlus saveButton) {
        super(o, view, n);
        this.titleText = titleText;
        this.nameField = nameField;
        this.container = container;
        this.avatarImage = avatarImage;
        this.subtitleText = subtitleText;
        this.emailField = emailField;
        this.saveButton = saveButton;
    }
    
    public static AvatarFormBinding bindView(@NonNull final View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static AvatarFormBinding bindView(@NonNull final View view, @Nullable final Object o) {
        // Casts the binding built for the avatar_form layout id, so the view is expected to be
        // that layout's root.
        return (AvatarFormBinding) bind(o, view, R.layout.avatar_form);
    }
    
    @NonNull
    public static AvatarFormBinding inflateView(@NonNull final LayoutInflater layoutInflater) {
        return inflateView(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static AvatarFormBinding inflateView(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // Keeps the caller's parent and attach choice and only adds the default component.
        return inflateView(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static AvatarFormBinding inflateView(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final Object o) {
        return inflateInternal(layoutInflater, R.layout.avatar_form, viewGroup, b, o);
    }
    
    @Deprecated
    @NonNull
    public static AvatarFormBinding inflateView(@NonNull final LayoutInflater layoutInflater, @Nullable final Object o) {
        return inflateInternal(layoutInflater, R.layout.avatar_form, null, false, o);
    }
}
