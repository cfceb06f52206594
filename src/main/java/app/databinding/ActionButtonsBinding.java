/*
 * Holds typed references to the four views of the action_buttons_bar layout and offers static ways
 * to inflate that layout or to bind an already-inflated view to it. Each overload without a
 * component passes DataBindingUtil's default component to the matching overload that takes one.
 * That overload hands the layout id to ViewDataBinding, which builds the concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ButtonPlus;

/**
 * Abstract binding for the action-button sheet: a title, an action button and two side buttons.
 */
public abstract class ActionButtonsBinding extends ViewDataBinding
{
	/**
	 * Each view field is final and set once in the constructor, so a given binding always refers
	 * to the same views.
	 */
	@NonNull
	public final ButtonPlus actionButton;
	@NonNull
	public final AppCompatTextView titleText;
	@NonNull
	public final AppCompatButton leftButton;
	@NonNull
	public final AppCompatButton rightButton;

	/**
	 * Called with views that are already located; _localFieldCount is passed unchanged to
	 * ViewDataBinding.
	 */
	public ActionButtonsBinding(Object _bindingComponent,
			View _root, int _localFieldCount,
			ButtonPlus actionButton, AppCompatTextView titleText, AppCompatButton leftButton, AppCompatButton rightButton
	) {
		super(_bindingComponent, _root, _localFieldCount);

		this.actionButton = actionButton;
		this.titleText = titleText;
		this.leftButton = leftButton;
		this.rightButton = rightButton;
	}

	@NonNull
	public static ActionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ActionButtonsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// With a null parent and attachToRoot false, the returned root is not added to any view
		// group.
		return ViewDataBinding.<ActionButtonsBinding>inflateInternal(inflater, R.layout.action_buttons_bar, null, false, component);
	}

	@NonNull
	public static ActionButtonsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ActionButtonsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<ActionButtonsBinding>inflateInternal(inflater, R.layout.action_buttons_bar, root, attachToRoot, component);
	}

	/**
	 * Wraps a view already inflated from action_buttons_bar, resolving the binding through the
	 * layout id.
	 */
	public static ActionButtonsBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActionButtonsBinding bind(@NonNull View view, @Nullable Object component) {
		return (ActionButtonsBinding)bind(component, view, R.layout.action_buttons_bar);
	}
}
