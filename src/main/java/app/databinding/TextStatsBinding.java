/*
 * Gives typed access to five text labels and an action button from the text_stats layout, each
 * stored in a final field by the constructor. The static inflate and bind factories pass that
 * layout id to ViewDataBinding's inflateInternal or bind and cast the result to this type. The
 * overloads without a component argument forward DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads.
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

public abstract class TextStatsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final AppCompatTextView firstLabel;

    @NonNull
    public final AppCompatTextView fifthLabel;

    @NonNull
    public final AppCompatTextView fourthLabel;

    @NonNull
    public final AppCompatTextView secondLabel;

    @NonNull
    public final AppCompatTextView thirdLabel;

    /**
     * A subclass must pass the views in this order: first to fifth label, then the action button.
     */
    public TextStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView firstLabel, AppCompatTextView secondLabel,
            AppCompatTextView thirdLabel, AppCompatTextView fourthLabel,
            AppCompatTextView fifthLabel, AppCompatButton actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.actionButton = actionButton;
    }

    @NonNull
    public static TextStatsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with the default component. When attachToRoot is
        // false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TextStatsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id must name a layout whose views match these field types.
        return ViewDataBinding.<TextStatsBinding>inflateInternal(inflater, R.layout.text_stats, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TextStatsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument overload with the default component, and the view is created
        // without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TextStatsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the returned root is unattached.
        return ViewDataBinding.<TextStatsBinding>inflateInternal(inflater, R.layout.text_stats, null, false, bindingComponent);
    }

    public static TextStatsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TextStatsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Expects the root view of an inflated text_stats layout. The result is cast to this type.
        return (TextStatsBinding)bind(bindingComponent, view, R.layout.text_stats);
    }
}
