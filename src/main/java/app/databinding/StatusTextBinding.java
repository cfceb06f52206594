/*
 * Shows a device's status line: the presenter's siren and chirp state and the enabled flag decide
 * the title text and color, the value text shows the device name, and the subtitle is hidden while
 * enabled. The setters for enabled and presenter store their value, set their own dirty bit (0x1
 * and 0x2) and request a rebind, and invalidateAll sets 0x10. executeBindings takes and clears the
 * flags under the lock, then derives local bits step by step: 0x20/0x40 for enabled or disabled
 * color, 0x1000/0x800 and 0x4000/0x2000 for siren on or off, and 0x400/0x200 and 0x100/0x80 for
 * chirp. Only views whose inputs changed are written.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.api.models.Device;
import is.torratia.canary.ui.views.TextViewPlus;
import models.ProDevice;
import is.torratia.canary.R;

public class StatusTextBinding extends TimelineHeaderBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds =  new SparseIntArray();
        // The three id-mapped views take slots 4 to 6, slots 1 to 3 hold the three TextViewPlus
        // views, and slot 0 holds the root.
        sViewsWithIds.put(R.id.man, 4);
        sViewsWithIds.put(R.id.image_arrow, 5);
        sViewsWithIds.put(R.id.info, 6);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    public long mDirtyFlags = -1L;

    public StatusTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Seven slots match the highest slot index used, 6, plus one.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }
    private StatusTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextViewPlus) bindings[2]
            , (TextViewPlus) bindings[3]
            , (RelativeLayout) bindings[4]
            , (TextViewPlus) bindings[1]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[5]
            );
        // Clears the mapping tags on the three bound text views once they are handed to the
        // parent.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit: every mask tested in executeBindings (0x11, 0x12,
                // 0x13) includes it, so one invalidateAll recomputes every output.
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
        // Each known id goes to its setter through a cast, so a value of the wrong type throws
        // ClassCastException, and an unknown id returns false.
        if (27 == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (9 == variableId) {
            setPresenter((ProDevice) variable);
        }
        else if (15 == variableId) {
            setExpanded((Boolean) variable);
        }
        else if (51 == variableId) {
            setAnchorView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAnchorView(@Nullable View AnchorView) {
        // Only stores the view: it sets no dirty bit and executeBindings never reads it, so this
        // setter alone changes no view.
        this.mAnchorView = AnchorView;
    }
    @Override
    public void setPresenter(@Nullable ProDevice Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of property 9, and requestRebind then schedules executeBindings to
        // apply the new presenter.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setExpanded(@Nullable Boolean Expanded) {
        // Stores the value only, with no dirty bit or rebind, and executeBindings does not read
        // it.
        this.mExpanded = Expanded;
    }
    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // After setting bit 0x1, this notifies observers of property 27 and schedules a rebind.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter racing with this pass
            // marks its own bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean enabled = this.mEnabled;
        ProDevice presenter = this.mPresenter;
        boolean notEnabled;
        int subtitleVisibility;

        if ((dirtyFlags & 0x13L) != 0) {
                // safeUnbox turns a null Boolean into false, so an enabled flag that was never set
                // counts as disabled.
                boolean enabledValue = safeUnbox(enabled);
                if((dirtyFlags & 0x11L) != 0) {
                    if(enabledValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                notEnabled = !enabledValue;
                // This test matches the outer condition, so exactly one of 0x40 or 0x20 is always
                // set here, and 0x20 (enabled) later lets the siren state color the title.
                if((dirtyFlags & 0x13L) != 0) {
                    if(notEnabled) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // the subtitle is hidden while enabled
                subtitleVisibility = ((dirtyFlags & 0x11L) != 0 && enabledValue) ? View.GONE : View.VISIBLE;
        } else {
                subtitleVisibility = View.VISIBLE;
                notEnabled = false;
        }

        boolean sirenOn;
        String deviceName;
        if ((dirtyFlags & 0x12L) != 0) {
                Device deviceRecord;
                if (presenter != null) {
                    deviceRecord = presenter.getDevice();
                    // With no presenter the siren counts as off and the device name as null.
                    sirenOn = presenter.getSiren();
                } else {
                    deviceRecord = null;
                    sirenOn = false;
                }
                // 0x20 is set only when this pass evaluated an enabled flag, and in that case
                // siren on or off maps to 0x1000 or 0x800 for the color path, while the next block
                // sets 0x4000 or 0x2000 for the text path.
                if((dirtyFlags & 0x20L) != 0) {
                    if(sirenOn) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(sirenOn) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                deviceName = deviceRecord != null ? deviceRecord.name : null;
        } else {
                deviceName = null;
                sirenOn = false;
        }

        // This is needed when only enabled changed (flags 0x1): the presenter block above was
        // skipped and left sirenOn false, so the siren is read again here for the color, for
        // example enabled true with the siren on ends with 0x20 and 0x1000 set.
        long sirenColorFlags = dirtyFlags & 0x20L;
        if (sirenColorFlags != 0) {
                if (presenter != null) {
                    sirenOn = presenter.getSiren();
                }
                if(sirenColorFlags != 0) {
                    if(sirenOn) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(sirenOn) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
        }

        String chirpText;
        int titleColor;
        // 0x2800 covers both siren-off bits, so getChirp is read only while the siren is off.
        if ((dirtyFlags & 0x2800L) != 0) {
                boolean chirpOn;
                if (presenter != null) {
                    // Chirp is read only when the siren is off, whether for the text, the color or
                    // both.
                    chirpOn = presenter.getChirp();
                } else {
                    chirpOn = false;
                }
                if((dirtyFlags & 0x2000L) != 0) {
                    if(chirpOn) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x800L) != 0) {
                    if(chirpOn) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // The chirp text is chosen only on the siren-off text path (0x2000), giving
                // chirp_on or chirp_off.
                chirpText = (dirtyFlags & 0x2000L) != 0
                        ? chirpOn ? titleText.getResources().getString(R.string.chirp_on) : titleText.getResources().getString(R.string.chirp_off) : null;
                // On the enabled, siren-off color path (0x800), the title is green_online when
                // chirping and black_text otherwise.
                if ((dirtyFlags & 0x800L) != 0) {
                    titleColor = chirpOn ? getColorFromResource(titleText, R.color.green_online)
                            : getColorFromResource(titleText, R.color.black_text);
                } else {
                    titleColor = 0;
                }
        } else {
                chirpText = null;
                titleColor = 0;
        }

        // When enabled with the siren on, green overrides the chirp color; without 0x20 the color
        // is reset to 0, and then it is either unused or replaced by gray below.
        if ((dirtyFlags & 0x20L) != 0) {
                if (sirenOn) {
                    titleColor = getColorFromResource(titleText, R.color.green_online);
                }
        } else {
                titleColor = 0;
        }

        long textFlags = dirtyFlags & 0x12L;
        // The siren takes priority: the text is siren_on if the siren is on, otherwise the chirp
        // text, and null when neither enabled nor presenter nor a full rebind is pending.
        String statusText = textFlags != 0 ? sirenOn ? titleText.getResources().getString(R.string.siren_on) : chirpText : null;

        // Disabled is applied last, so gray replaces any siren or chirp color, for example after
        // invalidateAll alone: dirty 0x10, enabled null so 0x40, presenter null so 0x2000, giving
        // chirp_off in disabled_gray.
        long colorFlags = 0x13L & dirtyFlags;
        if (colorFlags != 0) {
                if (notEnabled) {
                    titleColor = getColorFromResource(titleText, R.color.disabled_gray);
                }
        } else {
                titleColor = 0;
        }

        if (textFlags != 0) {
            // The status text and the device name are written only when the presenter changed or a
            // full rebind is pending.
            TextViewBindingAdapter.setText(this.titleText, statusText);
            TextViewBindingAdapter.setText(this.valueText, deviceName);
        }
        if (colorFlags != 0) {
            this.titleText.setTextColor(titleColor);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Uses the visibility computed from enabled: GONE when true, VISIBLE when false or
            // null.
            this.subtitleText.setVisibility(subtitleVisibility);
        }
    }
}
