package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import is.torratia.canary.R;

/**
 * Binding for a card holding a RecyclerView list.
 */
public abstract class CardListBaseBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardContainer;

    @NonNull
    public final RecyclerView recyclerList;

    /**
     * Parameter order is titleText, cardContainer, recyclerList, and subclasses must follow it.
     */
    public CardListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView titleText, CardView cardContainer, RecyclerView recyclerList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardContainer = cardContainer;
        this.recyclerList = recyclerList;
    }

    /**
     * This method will bind an inflated view and returns a binding instance.
     */
    public static CardListBaseBinding bindView(@NonNull View root) {
        // Uses the default component set through DataBindingUtil, which may be null.
        return bindView(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method will bind an inflated view and returns a binding instance.
     *
     * @deprecated With bindingComponent parameter, use {@link #bindView(View)} instead.
     */
    @Deprecated
    public static CardListBaseBinding bindView(@NonNull View root,
                                               @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the root holds a binding of another type. bind and
        // inflate share one layout id.
        return (CardListBaseBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.card_list_base);
    }


    /**
     * This method inflates the view and returns a binding instance.
     */
    @NonNull
    public static CardListBaseBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method will inflate the view and optionally attach it to the parent ViewGroup.
     */
    @NonNull
    public static CardListBaseBinding inflateView(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates with the default component. If attachToParent is true, parent must not be
        // null.
        return inflateView(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method will inflate the view and optionally attach it to the parent ViewGroup.
     *
     * @deprecated With bindingComponent parameter, use {@link #inflateView(LayoutInflater,
     * ViewGroup, boolean)} instead.
     */
    @Deprecated
    @NonNull
    public static CardListBaseBinding inflateView(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (CardListBaseBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.card_list_base, parent, attachToParent, bindingComponent);
    }

    /**
     * This method inflates the view without a parent and returns a binding instance.
     *
     * @deprecated With bindingComponent parameter, use {@link #inflateView(LayoutInflater)}
     * instead.
     */
    @Deprecated
    @NonNull
    public static CardListBaseBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached, so the root layout params are not applied until the view gets a
        // parent.
        return (CardListBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_list_base, null, false, bindingComponent);
    }

}
