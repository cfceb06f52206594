/*
 * Binds a video player layout and switches four of its views between two display modes according
 * to a DeviceType.Type model. setModel stores the model, raises flag 0x1 and schedules a rebind,
 * while invalidateAll raises 0x2. executeBindings takes and clears the flags under the lock. When
 * either of those bits is set, it reads isCanaryForm() from the model and either shows imageView
 * and loadingSpinner while hiding progressBar and videoView, or the reverse. A null model counts
 * as false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.api.models.DeviceType;
import is.torratia.canary.R;

public class VideoPlayerBinding extends PlayerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 5 to 12 hold views found only by id, while slots 1 to 4 hold the four views whose
        // visibility this binding sets.
        sViewsWithIds.put(R.id.null_view, 5);
        sViewsWithIds.put(R.id.video_live_button, 6);
        sViewsWithIds.put(R.id.fab_feature, 7);
        sViewsWithIds.put(R.id.footage_list, 8);
        sViewsWithIds.put(R.id.lookout_header, 9);
        sViewsWithIds.put(R.id.lookout_header_spinner, 10);
        sViewsWithIds.put(R.id.fab_lookout, 11);
        sViewsWithIds.put(R.id.fab_talk, 12);
    }
    @NonNull
    public final RelativeLayout rootLayout;

    public VideoPlayerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root at 0, the four driven views at 1 to 4, and the id-only views at
        // 5 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private VideoPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields; the model reaches this binding only through setModel.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.ListView) bindings[8]
                , (is.torratia.canary.ui.views.TextViewPlus) bindings[12]
                , (is.torratia.canary.ui.views.TextViewPlus) bindings[7]
                , (is.torratia.canary.ui.views.TextViewPlus) bindings[11]
                , (is.torratia.canary.ui.views.TextViewPlus) bindings[6]
                , (android.widget.ProgressBar) bindings[4]
                , (android.widget.ProgressBar) bindings[3]
                , (android.view.TextureView) bindings[2]
        );
        // The mapping tags on the four driven views and the root are cleared once they are
        // captured.
        this.imageView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingSpinner.setTag(null);
        this.progressBar.setTag(null);
        this.videoView.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the first pass sees full state; it sets 0x2, so
        // visibility is applied even before any model is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone passes the 0x3 mask in executeBindings, so a full invalidate
                // reapplies visibility from the current model.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10: id of the model variable
        if (10 == variableId) {
            // The cast raises ClassCastException if a value of another type is bound to id 10.
            setModel((DeviceType.Type) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable DeviceType.Type Model) {
        // The field is written before the flag, so any pass triggered by this call reads the new
        // model.
        this.mModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Observers of property 10 hear of the change before the rebind is queued.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a setModel that races with this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int modelIsCanaryFormViewGone = 0;
        int modelIsCanaryFormViewVisible = 0;
        boolean modelIsCanaryForm = false;

        // Bits 0x3 mean the model changed or everything was invalidated, and only then are the
        // visibility values computed.
        if ((dirtyFlags & 0x3L) != 0) {
            modelIsCanaryForm = false;
            if (mModel != null) {
                // read model.isCanaryForm()
                modelIsCanaryForm = mModel.isCanaryForm();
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
                modelIsCanaryFormViewGone = ((modelIsCanaryForm) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read model.isCanaryForm() ? View.VISIBLE : View.GONE
                modelIsCanaryFormViewVisible = ((modelIsCanaryForm) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: a model whose isCanaryForm() returns true gives VISIBLE to imageView and
        // loadingSpinner and GONE to progressBar and videoView; a null model or false gives the
        // opposite.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageView.setVisibility(modelIsCanaryFormViewVisible);
            this.loadingSpinner.setVisibility(modelIsCanaryFormViewVisible);
            this.progressBar.setVisibility(modelIsCanaryFormViewGone);
            this.videoView.setVisibility(modelIsCanaryFormViewGone);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
        flag 2 (0x4L): model.isCanaryForm() ? View.GONE : View.VISIBLE
        flag 3 (0x8L): model.isCanaryForm() ? View.GONE : View.VISIBLE
        flag 4 (0x10L): model.isCanaryForm() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): model.isCanaryForm() ? View.VISIBLE : View.GONE
        flag mapping end*/
}
