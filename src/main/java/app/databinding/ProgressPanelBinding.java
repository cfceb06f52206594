/*
 * Binds the progress_panel layout and keeps typed references only to its header and footer views.
 * Static bind and inflate helpers hand the progress_panel layout id to the data binding library,
 * and the overloads without a component argument use DataBindingUtil's default component and call
 * the component-taking versions.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ProgressWheel;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class ProgressPanelBinding extends ViewDataBinding {

    @NonNull
    public final View footerView;
    @NonNull
    public final View headerView;

    /**
     * The concrete binding passes views in this positional order; dismissArea is stored as
     * headerView and divider as footerView. Both are typed View, so swapping the arguments would
     * silently swap those fields.
     */
    public ProgressPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, View dismissArea, RelativeLayout cameraContainer, AppCompatImageView face, TextViewPlus title, ProgressWheel progressBar, RelativeLayout layoutContentHolder, LinearLayout cameraErrorBubble, View divider, LinearLayout layoutFooterHolder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = dismissArea;
        this.footerView = divider;
    }

    public static ProgressPanelBinding bind(@NonNull View view) {
        // Delegates with the default component, which is null unless one was registered through
        // DataBindingUtil.setDefaultComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProgressPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProgressPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProgressPanelBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ProgressPanelBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.progress_panel);
    }

    @Deprecated
    @NonNull
    public static ProgressPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Returns a root with no parent, so it has no parent layout parameters until the caller
        // adds it.
        return (ProgressPanelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.progress_panel, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ProgressPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (ProgressPanelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.progress_panel, parent, attachToParent, bindingComponent);
    }
}
