/*
 * Exposes the container, title, WebView and action button of the web_view layout as fields and
 * provides the factories that build the binding. The bind overloads wrap a view already inflated
 * from that layout, while the inflate overloads create it. Each overload without a component
 * forwards, with DataBindingUtil's default component, to the one that calls ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class WebViewBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final WebView webView;

    public WebViewBinding(final Object bindingComponent, final View view, final int localFieldCount, final LinearLayout container, final AppCompatTextView titleText, final WebView webView, final Button actionButton) {
        // The base class records the root view and observed field count; the four views are only
        // stored.
        super(bindingComponent, view, localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.webView = webView;
        this.actionButton = actionButton;
    }

    public static WebViewBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WebViewBinding bind(@NonNull final View view, @Nullable final Object component) {
        // The cast assumes the view was inflated from R.layout.web_view.
        return (WebViewBinding)ViewDataBinding.bind(component, view, R.layout.web_view);
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WebViewBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final Object component) {
        // No parent and attachToRoot false: the root is returned unattached.
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.web_view, null, false, component);
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WebViewBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final Object component) {
        // viewGroup provides layout parameters and, when attachToRoot is true, also receives the
        // inflated views.
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.web_view, viewGroup, attachToRoot, component);
    }
}
