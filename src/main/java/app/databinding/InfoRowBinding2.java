/*
 * Fills a preview screen from a Device model, where one boolean, whether isCanaryForm() is true,
 * picks every string and visibility applied. setModel stores the model, sets dirty bit 0x1 and
 * requests a rebind; invalidateAll sets bit 0x4. executeBindings takes and clears the flags under
 * the lock and, when either bit is present, resolves the form1 or form2 resources and writes them
 * to the action button and four step texts. It also sets the fifth text's and the title's
 * visibility. The views come from mapBindings; some are passed to the PreviewBinding superclass
 * and the rest are kept in fields here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.api.models.Device;
import is.torratia.canary.R;

/**
 * Binds a Device model to five text rows, the action button label and the title visibility. Every
 * value depends only on model.isCanaryForm().
 */
public class InfoRowBinding2 extends PreviewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views reached by id rather than by binding tag, each with its slot in the mapBindings
        // array: container_3 goes to slot 8 and video_texture to slot 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_3, 8);
        sViewsWithIds.put(R.id.video_texture, 9);
    }

    @NonNull
    public final AppCompatTextView fifthText;
    @NonNull
    public final AppCompatTextView firstText;
    @NonNull
    public final AppCompatTextView fourthText;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final AppCompatTextView secondText;
    @NonNull
    public final AppCompatTextView thirdText;
    /**
     * Pending-change bits, read and written only inside synchronized(this): 0x1 means the model
     * changed and 0x4 means full invalidation.
     */
    public long mDirtyFlags;

    public InfoRowBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Ten slots: 0 is the root layout, 1 to 7 are views without an id entry, and 8 and 9 come
        // from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, InfoRowBinding2.sIncludes, InfoRowBinding2.sViewsWithIds));
    }

    private InfoRowBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // The superclass receives slots 8, 7, 3 and 9; actionButton and titleText, used below but
        // not declared here, are inherited from it.
        super(bindingComponent, root, 0, (RelativeLayout) array[8], (AppCompatButton) array[7], (AppCompatTextView) array[3], (TextureView) array[9]);
        // The -1 does not last: invalidateAll at the end of the constructor assigns 4, leaving
        // only the full-invalidation bit.
        this.mDirtyFlags = -1L;
        this.actionButton.setTag((Object) null);
        this.rootLayout = (RelativeLayout) array[0];
        this.rootLayout.setTag((Object) null);
        this.firstText = (AppCompatTextView) array[1];
        this.firstText.setTag((Object) null);
        this.secondText = (AppCompatTextView) array[2];
        this.secondText.setTag((Object) null);
        this.thirdText = (AppCompatTextView) array[4];
        this.thirdText.setTag((Object) null);
        this.fourthText = (AppCompatTextView) array[5];
        this.fourthText.setTag((Object) null);
        this.fifthText = (AppCompatTextView) array[6];
        this.fifthText.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.setRootTag(root);
        // Schedules the first binding pass before any setModel call, so the views start with the
        // form1 texts: the model is still null, which reads as not a Canary Form.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long mDirtyFlags;
        // Snapshot and clear under the lock: a setModel that arrives while views are being written
        // sets its bit on the cleared field and causes another pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Device model = this.mModel;
        // Bit 0x1 comes from setModel and 0x4 from invalidateAll; for example, flags 0x4 after
        // construction give modelFlags 4, so every value is recomputed.
        final long modelFlags = mDirtyFlags & 5L;
        // Stays visible unless the Canary Form branch below hides it.
        int fifthVisibility = View.VISIBLE;
        String actionText = null;
        int titleVisibility;
        String firstString;
        String secondString;
        String thirdString;
        String fourthString;
        if (modelFlags != 0L) {
            // safeUnbox turns a null model or a null isCanaryForm() into false, so a missing model
            // takes the notCanaryForm branch.
            final boolean notCanaryForm = !ViewDataBinding.safeUnbox((model != null) ? model.isCanaryForm() : null);
            if (modelFlags != 0L) {
                // Mark the dependent expressions of the chosen branch as dirty
                if (notCanaryForm) {
                    mDirtyFlags = mDirtyFlags | 0x10L | 0x40L | 0x100L | 0x400L | 0x1000L | 0x4000L | 0x10000L;
                }
                else {
                    mDirtyFlags = mDirtyFlags | 0x8L | 0x20L | 0x80L | 0x200L | 0x800L | 0x2000L | 0x8000L;
                }
            }
            // Example: a model whose isCanaryForm() returns true gives the form2 strings, a
            // visible title and a hidden fifth text; false or null gives the form1 strings, a
            // hidden title and a visible fifth text.
            if (notCanaryForm) {
                firstString = this.firstText.getResources().getString(R.string.form1_step_one);
            }
            else {
                firstString = this.firstText.getResources().getString(R.string.form2_step_one);
            }
            if (notCanaryForm) {
                titleVisibility = View.GONE;
            }
            else {
                titleVisibility = View.VISIBLE;
            }
            if (notCanaryForm) {
                actionText = this.actionButton.getResources().getString(R.string.form1_action);
            }
            else {
                actionText = this.actionButton.getResources().getString(R.string.form2_action);
            }
            if (notCanaryForm) {
                thirdString = this.thirdText.getResources().getString(R.string.form1_step_three);
            }
            else {
                thirdString = this.thirdText.getResources().getString(R.string.form2_step_three);
            }
            if (notCanaryForm) {
                fourthString = this.fourthText.getResources().getString(R.string.form1_step_four);
            }
            else {
                fourthString = this.fourthText.getResources().getString(R.string.form2_step_four);
            }
            if (notCanaryForm) {
                secondString = this.secondText.getResources().getString(R.string.form1_step_two);
            }
            else {
                secondString = this.secondText.getResources().getString(R.string.form2_step_two);
            }
            // fifthText is hidden only for a Canary Form, while titleText is hidden only when not
            // a Canary Form.
            if (!notCanaryForm) {
                fifthVisibility = View.GONE;
            }
        }
        else {
            // With neither bit set nothing is written below, because the same 0x5 test guards the
            // view updates, so these nulls never reach a view.
            titleVisibility = View.VISIBLE;
            firstString = null;
            secondString = null;
            thirdString = null;
            fourthString = null;
        }
        // All targets are written together even when the value behind only one changed;
        // TextViewBindingAdapter.setText leaves a view alone when the new text equals its current
        // text.
        if ((mDirtyFlags & 0x5L) != 0x0L) {
            TextViewBindingAdapter.setText(this.actionButton, actionText);
            TextViewBindingAdapter.setText(this.firstText, firstString);
            TextViewBindingAdapter.setText(this.secondText, secondString);
            TextViewBindingAdapter.setText(this.thirdText, thirdString);
            TextViewBindingAdapter.setText(this.fourthText, fourthString);
            this.fifthText.setVisibility(fifthVisibility);
            this.titleText.setVisibility(titleVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, or after any setter, until executeBindings clears the flags.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is absorbed; this loses nothing because
            // 0x4 passes the same 0x5 test in executeBindings.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public void setModel(@Nullable final Device model) {
        this.mModel = model;
        synchronized (this) {
            // Bit 0x1 alone is enough to pass the 0x5 test in executeBindings.
            this.mDirtyFlags |= 0x1L;
        }
        // Property listeners hear about variable id 9 before the rebind is requested.
        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean b;
        if (9 == variableId) {
            // A non-Device value throws ClassCastException. Null is accepted and binds the
            // notCanaryForm texts.
            this.setModel((Device)variable);
            b = true;
        }
        else if (51 == variableId) {
            // Variable 51 is only stored in mContentView through setContentView; no flag is set
            // and no rebind follows, since no expression here reads it.
            this.setContentView((View)variable);
            b = true;
        }
        else {
            b = false;
        }
        return b;
    }

    @Override
    public void setContentView(@Nullable final View contentView) {
        this.mContentView = contentView;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable objects are registered, so a field change never triggers a rebind.
        return false;
    }
}
