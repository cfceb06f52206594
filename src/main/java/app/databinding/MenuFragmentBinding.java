/*
 * Fills a menu screen's banner area from a MenuViewModel. The header text, body and primary-button
 * label go into three text views, and a validity flag drives the visibility of the layout around
 * them. setMenuViewModel records the model, sets a dirty bit and requests a rebind. Changes in the
 * model's LiveData reach onFieldChange, which sets narrower bits. executeBindings then takes and
 * clears all bits under the lock and recomputes only the views whose bits are set; the flag
 * mapping at the end of the class names each bit.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.adapters.ViewBindingAdapters;

public class MenuFragmentBinding extends MenuBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These ids take slots 5 to 11. Slots 1 to 4 hold views that have no entry here and are
        // found by their binding tags, and slot 0 is the root, giving the 12 slots passed to
        // mapBindings.
        sViewsWithIds.put(is.torratia.canary.R.id.scroll_view, 5);
        sViewsWithIds.put(is.torratia.canary.R.id.menu_tabs, 6);
        sViewsWithIds.put(is.torratia.canary.R.id.banner_layout, 7);
        sViewsWithIds.put(is.torratia.canary.R.id.menu_action_button, 8);
        sViewsWithIds.put(is.torratia.canary.R.id.menu_title_text, 9);
        sViewsWithIds.put(is.torratia.canary.R.id.menu_list_view, 10);
        sViewsWithIds.put(is.torratia.canary.R.id.location_text, 11);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public MenuFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MenuFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observer slots for the LiveData registrations made in
        // executeBindings. The slot order in the argument list must follow MenuBinding's
        // constructor.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            );
        // mapBindings has already found these views through their tags, so the tags are cleared.
        // The root's tag is cleared too before setRootTag stores this binding on it.
        this.itemText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 4 alone marks everything dirty. 0x10 is part of every mask executeBindings
                // tests, so the next pass reads both LiveData values and updates all four views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 51 goes to setMenuView and 52 to setMenuViewModel. Any other id leaves variableSet
        // false, telling the caller the variable does not belong to this layout.
        if (51 == variableId) {
            setMenuView((android.view.View) variable);
        }
        else if (52 == variableId) {
            setMenuViewModel((is.torratia.canary.viewmodel.MenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMenuView(@Nullable android.view.View Menu) {
        // This only stores the view; executeBindings never reads mMenuView.
        this.mMenuView = Menu;
    }
    @Override
    public void setMenuViewModel(@Nullable is.torratia.canary.viewmodel.MenuViewModel MenuViewModel) {
        this.mMenuViewModel = MenuViewModel;
        synchronized(this) {
            // Flag 3 (0x8) is part of both 0x19 and 0x1a, so a new model makes the next pass
            // re-read and re-register both of its LiveData values.
            mDirtyFlags |= 0x8L;
        }
        // Observers of this binding learn that property 52 changed before the rebind is scheduled.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot given to updateLiveDataRegistration: slot 0 holds
        // settingsBannerValid and slot 1 holds settingsBanner.
        switch (localFieldId) {
            case 0 :
                return onChangeMenuViewModelSettingsBannerValid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeMenuViewModelSettingsBanner((androidx.lifecycle.MediatorLiveData<ads.model.AdContent>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMenuViewModelSettingsBannerValid(androidx.lifecycle.LiveData<java.lang.Boolean> MenuViewModelSettingsBannerValid, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. This sets flag 0 and returns true so
        // a rebind follows; any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMenuViewModelSettingsBanner(androidx.lifecycle.MediatorLiveData<ads.model.AdContent> MenuViewModelSettingsBanner, int fieldId) {
        // This works like the handler above, but for settingsBanner and flag 1 (0x2).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and reset in one synchronized step. A change arriving during this pass
        // sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean menuViewModelSettingsBannerValidSafeUnbox = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> menuViewModelSettingsBannerValid = null;
        java.lang.Boolean menuViewModelSettingsBannerValidGetValue = null;
        androidx.lifecycle.LiveData<ads.model.AdContent> menuViewModelSettingsBanner = null;
        is.torratia.canary.viewmodel.MenuViewModel menuViewModel = mMenuViewModel;
        java.lang.String menuViewModelSettingsBannerHeaderText = null;
        java.lang.String menuViewModelSettingsBannerBody = null;
        ads.model.AdContent menuViewModelSettingsBannerGetValue = null;
        java.lang.String menuViewModelSettingsBannerPrimaryButton = null;

        // 0x1b is the union of flags 0, 1, 3 and 4, so any relevant change enters this block. For
        // example, a change to settingsBanner alone gives 0x2, which fails the 0x19 test below and
        // passes 0x1a.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (menuViewModel != null) {
                        // read menuViewModel.settingsBannerValid
                        menuViewModelSettingsBannerValid = menuViewModel.getSettingsBannerValid();
                    }
                    // Registering on every pass keeps slot 0 observing the model's current
                    // LiveData. A null model passes null, leaving slot 0 observing nothing.
                    updateLiveDataRegistration(0, menuViewModelSettingsBannerValid);


                    // A missing LiveData or a null value leaves the Boolean null, and safeUnbox
                    // turns that null into false.
                    if (menuViewModelSettingsBannerValid != null) {
                        // read menuViewModel.settingsBannerValid.getValue()
                        menuViewModelSettingsBannerValidGetValue = menuViewModelSettingsBannerValid.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(menuViewModel.settingsBannerValid.getValue())
                    menuViewModelSettingsBannerValidSafeUnbox = ViewDataBinding.safeUnbox(menuViewModelSettingsBannerValidGetValue);
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (menuViewModel != null) {
                            // read menuViewModel.settingsBanner
                            menuViewModelSettingsBanner = menuViewModel.getSettingsBanner();
                        }
                        // Slot 1 likewise follows the model's current settingsBanner LiveData.
                        updateLiveDataRegistration(1, menuViewModelSettingsBanner);


                        if (menuViewModelSettingsBanner != null) {
                            // read menuViewModel.settingsBanner.getValue()
                            menuViewModelSettingsBannerGetValue = menuViewModelSettingsBanner.getValue();
                        }


                        // With no AdContent the three strings stay null, and null is passed to
                        // each setText call.
                        if (menuViewModelSettingsBannerGetValue != null) {
                            // read menuViewModel.settingsBanner.getValue().primaryButton
                            menuViewModelSettingsBannerPrimaryButton = menuViewModelSettingsBannerGetValue.getPrimaryButton();
                            // read menuViewModel.settingsBanner.getValue().headerText
                            menuViewModelSettingsBannerHeaderText = menuViewModelSettingsBannerGetValue.getHeaderText();
                            // read menuViewModel.settingsBanner.getValue().body
                            menuViewModelSettingsBannerBody = menuViewModelSettingsBannerGetValue.getBody();
                        }
                    }
            }
            // The text views depend on flags 1, 3 and 4 (0x1a). A change to the validity flag
            // alone (0x1) leaves them untouched.
            if ((dirtyFlags & 0x1aL) != 0) {

                // itemText gets the header text, titleText the body and subtitleText the
                // primary-button label.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemText, menuViewModelSettingsBannerHeaderText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, menuViewModelSettingsBannerBody);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, menuViewModelSettingsBannerPrimaryButton);
            }
            if ((dirtyFlags & 0x19L) != 0) {

                // contentLayout's visibility follows flags 0, 3 and 4 (0x19). A null model or null
                // value passes false.
                ViewBindingAdapters.setVisible(this.contentLayout, menuViewModelSettingsBannerValidSafeUnbox);
            }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menuViewModel.settingsBannerValid
        flag 1 (0x2L): menuViewModel.settingsBanner
        flag 3 (0x8L): menuViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
