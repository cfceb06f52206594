/*
 * Declares the binding for the dialog_buttons_3 layout, exposing its title, message, divider and
 * three buttons as final fields that the concrete subclass fills through the constructor. The
 * static inflate and bind overloads supply DataBindingUtil's default component when none is given.
 * They then delegate to the overloads that take one, which call ViewDataBinding.inflateInternal or
 * bind with R.layout.dialog_buttons_3. What comes back is the concrete class for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class DialogButtonsBinding3 extends ViewDataBinding
{
	@NonNull
	public final TextViewPlus titleText;
	@NonNull
	public final AppCompatButton cancelButton;
	@NonNull
	public final AppCompatButton confirmButton;
	/**
	 * Typed as a plain View, so the divider can be any kind of view in the layout.
	 */
	@NonNull
	public final View divider;
	@NonNull
	public final AppCompatButton actionButton;
	@NonNull
	public final AppCompatTextView messageText;

	/**
	 * Arguments arrive in the order the subclass reads them from its mapped view array. Reordering
	 * these parameters means changing that caller too.
	 */
	public DialogButtonsBinding3(Object _bindingComponent, View _root,
									int _localFieldCount, TextViewPlus titleText,
									LinearLayoutCompat containerLayout,
									AppCompatButton cancelButton, AppCompatButton confirmButton,
									View divider,
									AppCompatButton actionButton,
									AppCompatImageView iconView,
									AppCompatTextView messageText
	) {
		super(_bindingComponent, _root, _localFieldCount);

		this.titleText = titleText;
		this.cancelButton = cancelButton;
		this.confirmButton = confirmButton;
		this.divider = divider;
		this.actionButton = actionButton;
		this.messageText = messageText;
	}

	@NonNull
	public static DialogButtonsBinding3 inflate(@NonNull LayoutInflater inflater) {
		// Same result as the two-argument overload called with the default component.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static DialogButtonsBinding3 inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// The root is inflated detached (null parent, attachToRoot false), so its XML layout
		// params are not resolved against any parent.
		return ViewDataBinding.<DialogButtonsBinding3>inflateInternal(inflater, R.layout.dialog_buttons_3, null, false, component);
	}

	@NonNull
	public static DialogButtonsBinding3 inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// With attachToRoot true the new root is added to root. With false, root only supplies
		// layout params and may be null.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static DialogButtonsBinding3 inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// The explicit type argument lets the generic inflateInternal result be returned as
		// DialogButtonsBinding3 without a cast.
		return ViewDataBinding.<DialogButtonsBinding3>inflateInternal(inflater, R.layout.dialog_buttons_3, root, attachToRoot, component);
	}

	public static DialogButtonsBinding3 bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static DialogButtonsBinding3 bind(@NonNull View view, @Nullable Object component) {
		// The cast holds only when view is the root of a dialog_buttons_3 layout.
		return (DialogButtonsBinding3)bind(component, view, R.layout.dialog_buttons_3);
	}
}
