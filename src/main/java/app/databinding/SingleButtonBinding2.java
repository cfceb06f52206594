/*
 * Declares the binding for the single_button_2 layout, which exposes its one button, together with
 * inflate and bind factories. The one-argument bind and the inflate overloads that take no
 * component pass the default component from DataBindingUtil to the deprecated overloads. Those
 * overloads do the inflating or binding against single_button_2.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;

/**
 * Abstract binding for a sheet that holds one centred button.
 */
public abstract class SingleButtonBinding2 extends ViewDataBinding
{
	@NonNull
	public final AppCompatButton button;

	/**
	 * Subclasses pass in the button they located, and the root and field count go on to
	 * ViewDataBinding.
	 */
	public SingleButtonBinding2(Object _bindingComponent,
			View _root, int _localFieldCount,
			AppCompatButton button
	) {
		super(_bindingComponent, _root, _localFieldCount);

		this.button = button;
	}

	@NonNull
	public static SingleButtonBinding2 inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static SingleButtonBinding2 inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// Inflates with no parent and attachToRoot false, so the new view is returned unattached.
		return ViewDataBinding.<SingleButtonBinding2>inflateInternal(inflater, R.layout.single_button_2, null, false, component);
	}

	@NonNull
	public static SingleButtonBinding2 inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static SingleButtonBinding2 inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// When root is non-null and attachToRoot is true the inflated view is added to root; the
		// binding is returned in both cases.
		return ViewDataBinding.<SingleButtonBinding2>inflateInternal(inflater, R.layout.single_button_2, root, attachToRoot, component);
	}

	public static SingleButtonBinding2 bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SingleButtonBinding2 bind(@NonNull View view, @Nullable Object component) {
		// Binds a view that is already inflated, naming single_button_2 as its layout; the result
		// is cast to this type.
		return (SingleButtonBinding2)bind(component, view, R.layout.single_button_2);
	}
}
