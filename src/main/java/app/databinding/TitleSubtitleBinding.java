/*
 * Binds an avatar row. The caption shows the profile's initials, the icon is shown only when
 * enabled, and the avatar image is shown only when a title is set. Each setter stores its field,
 * sets its own dirty bit, reports its property id and requests a rebind. executeBindings takes a
 * snapshot of the flags and updates only the views whose bit, or the full-rebind bit 16, is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import api.model.UserProfile;
import is.torratia.canary.R;
import is.torratia.canary.ui.views.CircleView;
import is.torratia.canary.ui.views.RoundedImageView;
import is.torratia.canary.ui.views.TextViewPlus;

public class TitleSubtitleBinding extends RoundedImageItemBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only status_circle is mapped by id. Slots 1 to 3 are views found by their binding tags.
        sViewsWithIds.put(R.id.status_circle, 4);
    }

    public long mDirtyFlags;

    public TitleSubtitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TitleSubtitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the caption from slot 1, the status circle from 4, the icon from 3, the
        // root from 0 and the avatar from 2.
        super(bindingComponent, root, 0, (TextViewPlus) bindings[1], (CircleView) bindings[4], (ImageView) bindings[3], (ConstraintLayout) bindings[0], (RoundedImageView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.captionText.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids are 19 for enabled, 51 for anchor view, 5 for view model and 48 for title. Any
        // other id returns false. A null value for id 19 throws NullPointerException when the
        // Boolean is unboxed.
        if (19 == variableId) {
            this.setEnabled((Boolean) variable);
        } else if (51 == variableId) {
            this.setAnchorView((View) variable);
        } else if (5 == variableId) {
            this.setViewModel((UserProfile) variable);
        } else if (48 == variableId) {
            this.setTitle((String) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // The fields are read after the lock is released. A setter that runs afterwards sets a new
        // bit and schedules another pass.
        boolean enabled = this.mEnabled;
        UserProfile viewModel = this.mViewModel;
        boolean valid = false;
        String firstChar = null;
        String title = this.mTitle;
        int viewGONE = 0;
        int viewVISIBLE = 0;
        // dirty bits: 1 = enabled, 4 = view model, 8 = title
        if ((dirtyFlags & 17L) != 0L) {
            // The bits 256, 128, 64 and 32 set here and below are only added to the local copy.
            if ((dirtyFlags & 17L) != 0L) {
                if (enabled) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }

            // Example: after setEnabled(false) the flags are 1, 1 & 17 is nonzero, and viewGONE
            // becomes 8, which is View.GONE, so the icon is hidden.
            if (enabled) {
                viewGONE = 0;
            } else {
                viewGONE = 8;
            }
        }

        // Mask 20 is 4 plus 16. A null view model leaves firstChar null, and the caption is then
        // set to no text.
        if ((dirtyFlags & 20L) != 0L && viewModel != null) {
            firstChar = viewModel.getInitials();
        }

        // Mask 24 is 8 plus 16. Only null counts as missing, so an empty title still makes the
        // avatar visible (0).
        if ((dirtyFlags & 24L) != 0L) {
            valid = title != null;
            if ((dirtyFlags & 24L) != 0L) {
                if (valid) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }

            if (valid) {
                viewVISIBLE = 0;
            } else {
                viewVISIBLE = 8;
            }
        }

        if ((dirtyFlags & 20L) != 0L) {
            // TextViewBindingAdapter.setText skips the update when the new text matches the
            // current text.
            TextViewBindingAdapter.setText(this.captionText, firstChar);
        }

        if ((dirtyFlags & 17L) != 0L) {
            this.iconImage.setVisibility(viewGONE);
        }

        if ((dirtyFlags & 24L) != 0L) {
            this.avatarImage.setVisibility(viewVISIBLE);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // 16 is inside all three masks (17, 20 and 24), so one pass refreshes every view.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    public void setAnchorView(@Nullable View anchorView) {
        // Only stores the view. It sets no dirty bit and sends no notification, so it does not
        // start a rebind.
        this.mAnchorView = anchorView;
    }

    public void setViewModel(@Nullable UserProfile viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(48);
        super.requestRebind();
    }
}
