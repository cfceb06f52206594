/*
 * Declares the binding for the about_device layout, holding three labelled input views, an
 * included toolbar binding and a bindable view-model field. Every inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or bind with R.layout.about_device. Overloads given no
 * component fill in DataBindingUtil's default one. The object returned is the concrete subclass
 * for that layout, which also supplies setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.fragments.settings.aboutdevice.AboutDeviceViewModel;
import is.torratia.canary.ui.views.EditTextWithLabel;

public abstract class AboutDeviceBinding extends ViewDataBinding
{
	/**
	 * Subclasses read this field in their binding pass. setViewModel is abstract, so storing the
	 * model and scheduling a rebind are up to the subclass. getViewModel only returns the field,
	 * which is null until it is set.
	 */
	@Bindable
	public AboutDeviceViewModel viewModel;
	@NonNull
	public final EditTextWithLabel firstInput;
	@NonNull
	public final EditTextWithLabel secondInput;
	@NonNull
	public final EditTextWithLabel thirdInput;
	@NonNull
	public final ImageTextBinding toolbar;

	/**
	 * The view arguments arrive already resolved from the layout's view tree. _localFieldCount
	 * goes to ViewDataBinding, which sizes its table of observed fields by it.
	 */
	public AboutDeviceBinding(Object _bindingComponent,
								View _root, int _localFieldCount,
								EditTextWithLabel firstInput, EditTextWithLabel secondInput, EditTextWithLabel thirdInput,
								ImageTextBinding toolbar
	) {
		super(_bindingComponent, _root, _localFieldCount);

		this.firstInput = firstInput;
		this.secondInput = secondInput;
		this.thirdInput = thirdInput;
		this.toolbar = toolbar;
	}

	@NonNull
	public static AboutDeviceBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static AboutDeviceBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// A null parent with attachToRoot false leaves the inflated root detached, so the caller
		// must add getRoot() to a parent itself.
		return ViewDataBinding.<AboutDeviceBinding>inflateInternal(inflater, R.layout.about_device, null, false, component);
	}

	@NonNull
	public static AboutDeviceBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static AboutDeviceBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<AboutDeviceBinding>inflateInternal(inflater, R.layout.about_device, root, attachToRoot, component);
	}

	public static AboutDeviceBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static AboutDeviceBinding bind(@NonNull View view, @Nullable Object component) {
		// The cast holds only when view is the root of an about_device layout.
		return (AboutDeviceBinding)bind(component, view, R.layout.about_device);
	}

	public abstract void setViewModel(@Nullable AboutDeviceViewModel viewModel);

	@Nullable
	public AboutDeviceViewModel getViewModel() {return viewModel;}
}
