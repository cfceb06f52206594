/*
 * Binds a layout whose root LinearLayout includes the gray bar layout and holds a title text and
 * two buttons. Five values arrive through setters or setVariable. Each is stored, flagged in
 * mDirtyFlags, and written to the views on the next executeBindings, which then runs the included
 * gray bar's own bindings. The constructor maps the view tree once into an array, clears the
 * mapping tags, and invalidates everything so that the first pass writes every view. Reads and
 * writes of mDirtyFlags sit in blocks synchronized on the instance, so a flag raised during a pass
 * is not lost.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.adapters.ViewBindingAdapters;
import is.torratia.canary.R;

public class GrayBarTextBinding extends ConfirmDialogBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The bindings array has five slots. The view at index 0, the root, contains an include of
    // layout_gray_bar, whose binding is stored at index 4. With sViewsWithIds null, no view is
    // looked up by resource id.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
            new String[] {"layout_gray_bar"},
            new int[] {4},
            new int[] {R.layout.layout_gray_bar});
    sViewsWithIds = null;
  }
  // views
  @NonNull
  public final LinearLayout root;
  @Nullable
  public final EmptyBinding grayBar;

  public GrayBarTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root once and returns the five-slot array indexed as the static block
    // set it up.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private GrayBarTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Index 2 is the title text view, and indices 1 and 3 are the confirm and cancel buttons, in
    // the order the superclass constructor takes them.
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
      , (androidx.appcompat.widget.AppCompatButton) bindings[1]
      , (androidx.appcompat.widget.AppCompatButton) bindings[3]
      );
    // Each tag that mapBindings used to find a view is reset to null once the view is held in a
    // field.
    this.titleView.setTag(null);
    this.confirmButton.setTag(null);
    this.cancelButton.setTag(null);
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    this.grayBar = (EmptyBinding) bindings[4];
    // Registers the included gray bar binding as a child of this one, so it is tied to this
    // binding rather than standing alone.
    setContainedBinding(this.grayBar);
    setRootTag(root);
    // This call comes last because it touches grayBar and schedules a pass that reads every view
    // field assigned above.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Every mask in executeBindings includes 0x20 (0x21, 0x22, 0x24, 0x28, 0x30). Setting
            // only this bit therefore makes the next pass write all five view properties. It also
            // replaces the all-ones starting value.
            mDirtyFlags = 0x20L;
    }
    grayBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // The lock covers only this binding's own flags. The gray bar is asked afterwards with its
      // own state.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (grayBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Each known id routes to its setter. An unknown id leaves variableSet false so the caller
      // can tell it was not handled. A value of the wrong type throws ClassCastException at the
      // cast.
      if (30 == variableId) {
        setChecked((Boolean) variable);
      }
      else if (49 == variableId) {
        setMessage((String) variable);
      }
      else if (40 == variableId) {
        setEnabled((Boolean) variable);
      }
      else if (29 == variableId) {
        setTitle((String) variable);
      }
      else if (39 == variableId) {
        setSubtitle((String) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setChecked(@Nullable Boolean Checked) {
    // The value is stored before its dirty bit is raised, so a pass that sees the bit always reads
    // the new value.
    this.enabled = Checked;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // notifyPropertyChanged informs listeners on this binding. requestRebind schedules
    // executeBindings instead of running it at once, so several setter calls in a row share one
    // pass.
    notifyPropertyChanged(30);
    super.requestRebind();
  }
  @Override
  public void setMessage(@Nullable String Message) {
    this.title = Message;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }
  @Override
  public void setEnabled(@Nullable Boolean Enabled) {
    this.checked = Enabled;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(40);
    super.requestRebind();
  }
  @Override
  public void setTitle(@Nullable String Title) {
    this.subtitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }
  @Override
  public void setSubtitle(@Nullable String Subtitle) {
    this.message = Subtitle;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    grayBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared in one locked step. A setter that fires while the views are
    // updating then queues a new pass instead of having its bit erased.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        java.lang.Boolean Enabled = this.enabled;
        java.lang.String Title = this.title;
        java.lang.Boolean Checked = this.checked;
        java.lang.String Subtitle = this.subtitle;
        java.lang.String Message = this.message;
        boolean EnabledBooleanTrue = false;
        boolean CheckedBooleanTrue = false;
        // safeUnbox turns a null Boolean into false, so a missing value reaches setVisible as
        // false.
        if ((dirtyFlags & 0x21L) != 0) {
            EnabledBooleanTrue = ViewDataBinding.safeUnbox(Enabled);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            CheckedBooleanTrue = ViewDataBinding.safeUnbox(Checked);
        }

        // Each write runs only when its own bit or the full-refresh bit 0x20 is set. For example,
        // after only setMessage, dirtyFlags is 0x2, only the 0x22 test passes, and just
        // titleView's text changes.
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, Title);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            ViewBindingAdapters.setVisible(this.confirmButton, EnabledBooleanTrue);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, Subtitle);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            ViewBindingAdapters.setVisible(this.cancelButton, CheckedBooleanTrue);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelButton, Message);
        }
    // The gray bar's pending bindings run after this layout's own writes, within the same pass.
    executeBindingsOn(grayBar);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): checked
        flag 1 (0x2L): message
        flag 2 (0x4L): enabled
        flag 3 (0x8L): title
        flag 4 (0x10L): subtitle
        flag 5 (0x20L): null
    flag mapping end*/
}
