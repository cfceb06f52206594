/*
 * Switches two opposite pairs of views inside a RelativeLayout according to the bound model's
 * isCanaryForm() result. setModel, or setVariable with id 10, stores the model, sets bit 0,
 * notifies observers of property 10 and requests a rebind; invalidateAll sets bit 1 instead.
 * executeBindings takes and clears the flags under the lock. If either bit was set, it reads the
 * model once and applies two opposite visibilities to four views. The seven id-mapped views are
 * only handed to VideoPanelBinding, and no expression here changes them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import is.torratia.canary.R;
import app.api.models.DeviceType;

/**
 * Binds a DeviceType.Type model to the video panel. It shows either the gif image and first spinner or
 * the second spinner and video texture, never both pairs at once.
 */
public class CanaryFormBindingImpl extends VideoPanelBinding  {


    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-mapped views take slots 5 to 11. Slot 0 is the root, and slots 1 to 4 hold the views
        // whose visibility this class sets.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_spinner, 5);
        sViewsWithIds.put(R.id.shape_container, 6);
        sViewsWithIds.put(R.id.shape_text, 7);
        sViewsWithIds.put(R.id.drop_shadow, 8);
        sViewsWithIds.put(R.id.drawer_shadow, 9);
        sViewsWithIds.put(R.id.title_text, 10);
        sViewsWithIds.put(R.id.progress_text, 11);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public CanaryFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has twelve slots: the root, four bound views and seven id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CanaryFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[11]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[7]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[10]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[6]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            , (android.view.TextureView) bindings[2]
            );
        // The root and the four bound views have their tags cleared here; the id-mapped views keep
        // theirs.
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.spinnerOne.setTag(null);
        this.spinnerTwo.setTag(null);
        this.videoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone is enough, because executeBindings acts on either bit of the 0x3
                // mask.
                mDirtyFlags = 0x2L;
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
        // Id 10 is the one property this binding owns; any other id leaves the state unchanged and
        // returns false.
        if (10 == variableId) {
            setModel((DeviceType.Type) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable DeviceType.Type Model) {
        // The field is assigned before the flag is set, so the next executeBindings pass reads
        // this model.
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires property 10 for any registered observers before the rebind is requested.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one model, even if setModel runs
        // meanwhile.
        DeviceType.Type model = this.model;

        boolean modelIsCanaryForm = false;

        int viewGone = 0;

        int viewGone1 = 0;
        // The pass runs on bit 0 (a new model) or bit 1 (invalidateAll); with neither bit set, the
        // four visibilities stay as they are.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves modelIsCanaryForm false, so imageView and spinnerOne are
                // hidden while spinnerTwo and videoView show.
                if (model != null) {
                    // read model.isCanaryForm()
                    modelIsCanaryForm = model.isCanaryForm();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelIsCanaryForm) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read model.isCanaryForm() ? View.GONE : View.VISIBLE
                viewGone1 = modelIsCanaryForm ? android.view.View.GONE : android.view.View.VISIBLE;
                // read model.isCanaryForm() ? View.VISIBLE : View.GONE
                viewGone = modelIsCanaryForm ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, isCanaryForm() true gives viewGone = VISIBLE and viewGone1 = GONE,
            // which shows imageView and spinnerOne and hides spinnerTwo and videoView; false swaps
            // all four.
            this.imageView.setVisibility(viewGone);
            this.spinnerOne.setVisibility(viewGone);
            this.spinnerTwo.setVisibility(viewGone1);
            this.videoView.setVisibility(viewGone1);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero local observable fields, so there is never a field change
        // to react to.
        return false;
    }

    // bit 0: model changed, bit 1: full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
