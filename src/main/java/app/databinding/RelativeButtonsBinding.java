/*
 * Declares the binding for the relative_buttons layout, with a title, a subtitle, primary and
 * secondary buttons and a RelativeLayout as final fields. The concrete subclass calls the
 * constructor with views taken from its mapped array. Inflate and bind overloads without a
 * component substitute DataBindingUtil's default one and delegate. The component-taking overloads
 * call ViewDataBinding.inflateInternal or bind with R.layout.relative_buttons.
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

public abstract class RelativeButtonsBinding extends ViewDataBinding
{
	@NonNull
	public final AppCompatButton primaryButton;
	@NonNull
	public final AppCompatTextView titleText;
	@NonNull
	public final AppCompatTextView subtitleText;
	/**
	 * This view is passed in by the subclass. The binding's own root is kept by ViewDataBinding
	 * and returned from getRoot().
	 */
	@NonNull
	public final RelativeLayout rootLayout;
	@NonNull
	public final AppCompatButton secondaryButton;

	/**
	 * Parameter order must match the order in which the subclass passes its mapped views. Swapping
	 * two views of the same type would compile but bind the wrong views.
	 */
	public RelativeButtonsBinding(Object _bindingComponent, View _root,
			int _localFieldCount, RelativeLayout extraContentLayout,
			AppCompatButton primaryButton, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView detailText,
			AppCompatImageView iconView, RelativeLayout rootLayout, AppCompatButton secondaryButton) {
		super(_bindingComponent, _root, _localFieldCount);

		this.primaryButton = primaryButton;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.rootLayout = rootLayout;
		this.secondaryButton = secondaryButton;
	}

	@NonNull
	public static RelativeButtonsBinding inflate(@NonNull LayoutInflater inflater) {
		// Uses the default component, so this matches inflate(inflater,
		// DataBindingUtil.getDefaultComponent()).
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static RelativeButtonsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// The root comes back detached, with a null parent and attachToRoot false.
		return ViewDataBinding.<RelativeButtonsBinding>inflateInternal(inflater, R.layout.relative_buttons, null, false, component);
	}

	@NonNull
	public static RelativeButtonsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// With attachToRoot true the inflated root is added to root. With false, root only
		// supplies layout params.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static RelativeButtonsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// inflateInternal inflates R.layout.relative_buttons and returns the binding for it, typed
		// here as RelativeButtonsBinding.
		return ViewDataBinding.<RelativeButtonsBinding>inflateInternal(inflater, R.layout.relative_buttons, root, attachToRoot, component);
	}

	public static RelativeButtonsBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static RelativeButtonsBinding bind(@NonNull View view, @Nullable Object component) {
		// The cast holds only when view is the root of a relative_buttons layout.
		return (RelativeButtonsBinding)bind(component, view, R.layout.relative_buttons);
	}
}
