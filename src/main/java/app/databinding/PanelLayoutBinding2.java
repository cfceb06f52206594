/*
 * Declares the binding for panel_layout_2, exposing a frame root, a footer layout, a title and
 * primary and secondary buttons. Inflate and bind overloads without a component fill in
 * DataBindingUtil's default one and delegate to the overload that takes it. Those overloads call
 * ViewDataBinding.inflateInternal or bind with R.layout.panel_layout_2, and the concrete subclass
 * for that layout is returned. The constructor only stores the views and passes the local field
 * count up.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class PanelLayoutBinding2 extends ViewDataBinding
{
	@NonNull
	public final FrameLayout frameRoot;
	@NonNull
	public final LinearLayout footerLayout;
	@NonNull
	public final AppCompatTextView titleText;
	@NonNull
	public final AppCompatButton primaryButton;
	@NonNull
	public final AppCompatButton secondaryButton;

	public PanelLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameRoot, LinearLayout footerLayout, AppCompatTextView titleText, AppCompatButton primaryButton, AppCompatButton secondaryButton) {
		super(_bindingComponent, _root, _localFieldCount);
		this.frameRoot = frameRoot;
		this.footerLayout = footerLayout;
		this.titleText = titleText;
		this.primaryButton = primaryButton;
		this.secondaryButton = secondaryButton;
	}

	@NonNull
	public static PanelLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
		// Qualifying with the class name picks the same two-argument overload as an unqualified
		// call.
		return PanelLayoutBinding2.inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static PanelLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// Inflates detached, so the caller must add getRoot() to a parent itself.
		return ViewDataBinding
				.<PanelLayoutBinding2>inflateInternal(inflater, R.layout.panel_layout_2, null, false, component);
	}

	@NonNull
	public static PanelLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// With root null and attachToRoot false, this gives the same result as the one-argument
		// form.
		return PanelLayoutBinding2.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static PanelLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<PanelLayoutBinding2>inflateInternal(inflater, R.layout.panel_layout_2, root, attachToRoot, component);
	}

	public static PanelLayoutBinding2 bind(@NonNull View view) {
		// Resolves against the default component, the same as the two-argument form.
		return PanelLayoutBinding2.bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static PanelLayoutBinding2 bind(@NonNull View view, @Nullable Object component) {
		// The cast holds only when view is the root of a panel_layout_2 layout.
		return (PanelLayoutBinding2)bind(component, view, R.layout.panel_layout_2);
	}
}
