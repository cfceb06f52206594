/*
 * Holds the eleven views of the options_dialog layout as final typed fields and supplies the ways
 * to obtain such a binding. The inflate overloads inflate R.layout.options_dialog through the base
 * class, while bind wraps a view hierarchy already inflated from that layout. The overloads
 * without a component forward DataBindingUtil's default component to their deprecated
 * counterparts, which do the work.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ButtonPlus;

/**
 * Abstract binding for the options dialog: three selectable sections, each with a radio button, and a positive and a negative button.
 */
public abstract class OptionsBinding extends ViewDataBinding
{
	@NonNull
	public final AppCompatTextView messageText;
	@NonNull
	public final ButtonPlus negativeButton;
	@NonNull
	public final ButtonPlus positiveButton;
	@NonNull
	public final LinearLayout sectionOne;
	@NonNull
	public final LinearLayout sectionThree;
	@NonNull
	public final LinearLayout sectionTwo;
	@NonNull
	public final RadioButton optionOne;
	@NonNull
	public final RadioButton optionThree;
	@NonNull
	public final RadioButton optionTwo;
	@NonNull
	public final AppCompatTextView subtitleText;
	@NonNull
	public final AppCompatTextView titleText;

	/**
	 * Arguments are positional, and the order is One, Three, Two for both the sections and the
	 * radio buttons, so a subclass that passes them as One, Two, Three silently crosses the second
	 * and third fields.
	 */
	public OptionsBinding(Object _bindingComponent,
			View _root, int _localFieldCount,
			AppCompatTextView messageText, ButtonPlus negativeButton, ButtonPlus positiveButton, LinearLayout sectionOne, LinearLayout sectionThree, LinearLayout sectionTwo, RadioButton optionOne, RadioButton optionThree, RadioButton optionTwo, AppCompatTextView subtitleText, AppCompatTextView titleText
	) {
		// The base class is set up first with the component, the root and the local field count,
		// before any view is stored.
		super(_bindingComponent, _root, _localFieldCount);

		this.messageText = messageText;
		this.negativeButton = negativeButton;
		this.positiveButton = positiveButton;
		this.sectionOne = sectionOne;
		this.sectionThree = sectionThree;
		this.sectionTwo = sectionTwo;
		this.optionOne = optionOne;
		this.optionThree = optionThree;
		this.optionTwo = optionTwo;
		this.subtitleText = subtitleText;
		this.titleText = titleText;
	}

	@NonNull
	public static OptionsBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static OptionsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// With no parent and attachToRoot set to false, the returned root is not attached
		// anywhere.
		return ViewDataBinding.<OptionsBinding>inflateInternal(inflater, R.layout.options_dialog, null, false, component);
	}

	@NonNull
	public static OptionsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static OptionsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// When attachToRoot is true, the new root is added to root as part of inflation.
		return ViewDataBinding.<OptionsBinding>inflateInternal(inflater, R.layout.options_dialog, root, attachToRoot, component);
	}

	public static OptionsBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static OptionsBinding bind(@NonNull View view, @Nullable Object component) {
		return (OptionsBinding)bind(component, view, R.layout.options_dialog);
	}
}
