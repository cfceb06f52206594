/*
 * Gives typed access to the three EditTextWithLabel views of the edit_fields layout and offers
 * static ways to obtain such a binding. The inflate overloads inflate R.layout.edit_fields through
 * the base class, and the bind overloads wrap a view that is already inflated. The overloads
 * without a component pass DataBindingUtil's default component on to the deprecated ones, which do
 * the actual work.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.EditTextWithLabel;

/**
 * Abstract binding for the three labelled input fields of the feedback form.
 */
public abstract class EditFieldsBinding extends ViewDataBinding
{
	@NonNull
	public final EditTextWithLabel firstField;
	@NonNull
	public final EditTextWithLabel secondField;
	@NonNull
	public final EditTextWithLabel thirdField;

	/**
	 * The views are taken in a fixed order, so a subclass must pass them as first, second, third;
	 * the base constructor runs first with the component, the root and the count of observed local
	 * fields.
	 */
	public EditFieldsBinding(Object _bindingComponent,
			View _root, int _localFieldCount,
			EditTextWithLabel firstField, EditTextWithLabel secondField, EditTextWithLabel thirdField
	) {
		super(_bindingComponent, _root, _localFieldCount);

		this.firstField = firstField;
		this.secondField = secondField;
		this.thirdField = thirdField;
	}

	@NonNull
	public static EditFieldsBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static EditFieldsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// A null parent and a false attach flag leave the new root detached, so the caller adds it
		// to a hierarchy itself.
		return ViewDataBinding.<EditFieldsBinding>inflateInternal(inflater, R.layout.edit_fields, null, false, component);
	}

	@NonNull
	public static EditFieldsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static EditFieldsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<EditFieldsBinding>inflateInternal(inflater, R.layout.edit_fields, root, attachToRoot, component);
	}

	public static EditFieldsBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static EditFieldsBinding bind(@NonNull View view, @Nullable Object component) {
		return (EditFieldsBinding)bind(component, view, R.layout.edit_fields);
	}
}
