/*
 * Binds the membership upsell screen to its view model: an owner-name title, a Boolean status that
 * switches between a button and a container, and two included child bindings. Setting the view
 * model, a LiveData change seen in onFieldChange, or invalidateAll each ORs a bit into dirtyFlags
 * under the instance lock and requests a rebind. executeBindings takes and clears those bits,
 * recomputes only the dirty values, re-registers the observed LiveData, writes the views and then
 * flushes the children. Pending state, invalidation and the lifecycle owner are all forwarded to
 * both children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import is.torratia.canary.R;
import is.torratia.canary.BR;

public class MembershipUpsellBinding2 extends MembershipUpsellBinding {
	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		// Sixteen slots match the count given to mapBindings; the view at index 1 holds two
		// included layouts whose bindings land at indexes 5 and 6, while indexes 7 to 15 come from
		// sViewsWithIds.
		sIncludes=new ViewDataBinding.IncludedLayouts(16);
		sIncludes.setIncludes(1, new String[] {"layout_membership_benefits","layout_pro_mon_benefits"}, new int[] {5,6}, new int[] {R.layout.layout_membership_benefits,R.layout.layout_pro_mon_benefits});
		sViewsWithIds=new SparseIntArray();
		sViewsWithIds.put(R.id.scroll_view,7);
		sViewsWithIds.put(R.id.edit_button,8);
		sViewsWithIds.put(R.id.top_gradient,9);
		sViewsWithIds.put(R.id.guide_line,10);
		sViewsWithIds.put(R.id.header_container,11);
		sViewsWithIds.put(com.google.android.material.R.id.barrier,12);
		sViewsWithIds.put(R.id.top_logo,13);
		sViewsWithIds.put(R.id.title_container,14);
		sViewsWithIds.put(R.id.triangle,15);
	}

	// views
	@NonNull
	public final RelativeLayout mboundView0;
	@NonNull
	public final LinearLayout mboundView1;
	@NonNull
	public final AppCompatTextView titleText;
	/**
	 * Bits: 0x1 title LiveData, 0x2 and 0x8 the two included bindings, 0x4 status LiveData, 0x10
	 * view model, 0x20 full invalidation.
	 */
	public long dirtyFlags = -1;

	public MembershipUpsellBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
	}

	@Override
	public void executeBindings() {
		long dirtyFlags=0;
		// Copying and zeroing under the lock means a change that arrives while views are written
		// sets fresh bits for another pass instead of being lost.
		synchronized(this) {
			dirtyFlags=this.dirtyFlags;
			this.dirtyFlags=0;
		}
		LiveData<Boolean> statusTransform = null;
		LiveData<String> titleTransform = null;
		is.torratia.canary.fragments.upsell.MembershipUpsellViewModel viewModel = mViewModel;
		java.lang.String viewModelTitleGetValue = null;
		int viewModelStatusGetValueViewVISIBLEViewGONE = 0;
		boolean viewModelStatusGetValue = false;
		int viewModelStatusGetValueViewGONEViewVISIBLE = 0;

		// 0x35 is the union of every bit that feeds an expression here (0x1, 0x4, 0x10, 0x20); a
		// change limited to the included bindings (0x2, 0x8) goes straight to the child passes.
		if ((dirtyFlags & 0x35L) != 0) {
			// The title depends on 0x1, 0x10 and 0x20. Example: a title LiveData update alone sets
			// 0x1, so this branch runs while the 0x34 status branch is skipped and visibility is
			// left as it was.
			if ((dirtyFlags & 0x31L) != 0) {
				if (viewModel != null) {
					titleTransform = viewModel.ownerName(getRoot().getContext());
				}
				// Slot 0 moves the observer to whatever ownerName returned this time, or drops it
				// when that is null, so later title updates come back as localFieldId 0.
				updateLiveDataRegistration(0, titleTransform);
				if (titleTransform != null) {
					viewModelTitleGetValue = titleTransform.getValue();
				}
			}
			if ((dirtyFlags & 0x34L) != 0) {
				if (viewModel != null) {
					statusTransform = viewModel.getOwnerMatches(); // the owner gets the button, others the owner's name
				}
				updateLiveDataRegistration(2, statusTransform);
				// A null view model, LiveData or value unboxes to false, which hides the button
				// and shows the container.
				viewModelStatusGetValue = safeUnbox(statusTransform != null ? statusTransform.getValue() : null);
				if ((dirtyFlags & 0x34L) != 0) {
					if (viewModelStatusGetValue) {
						dirtyFlags |= 0x80L;
						dirtyFlags |= 0x200L;
					} else {
						dirtyFlags |= 0x40L;
						dirtyFlags |= 0x100L;
					}
				}
				// the button shows while the status is true, the container while it is false
				viewModelStatusGetValueViewGONEViewVISIBLE = viewModelStatusGetValue ? View.GONE : View.VISIBLE;
				viewModelStatusGetValueViewVISIBLEViewGONE = viewModelStatusGetValue ? View.VISIBLE : View.GONE;
			}
		}
		if ((dirtyFlags & 0x34L) != 0) {
			this.button.setVisibility(viewModelStatusGetValueViewVISIBLEViewGONE);
			this.container.setVisibility(viewModelStatusGetValueViewGONEViewVISIBLE);
		}
		if ((dirtyFlags & 0x31L) != 0) {
			TextViewBindingAdapter.setText(this.titleText, viewModelTitleGetValue);
		}
		// Children are flushed on every pass, even when no bit of this binding was set.
		executeBindingsOn(contentBinding);
		executeBindingsOn(headerBinding);
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x20L;
		}
		contentBinding.invalidateAll();
		headerBinding.invalidateAll();
		requestRebind();
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (contentBinding.hasPendingBindings()) {
			return true;
		}
		if (headerBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet=true;
		// Only variable id 52 is accepted; any other id returns false so the caller knows it was
		// not consumed.
		if (52 == variableId) {
			setViewModel((is.torratia.canary.fragments.upsell.MembershipUpsellViewModel) variable);
		}
		else {
			variableSet=false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable is.torratia.canary.fragments.upsell.MembershipUpsellViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized(this) {
			// 0x10 is part of both 0x31 and 0x34, so a new view model makes the next pass
			// recompute both the title and the status.
			dirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(52);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Slots 0 and 2 are the LiveData registered in executeBindings, and 1 and 3 carry the two
		// included bindings; returning true makes the base class request a rebind.
		switch (localFieldId) {
			case 0 :
				return onTitleChanged((LiveData<java.lang.String>) object, fieldId);
			case 1 :
				return onBenefitsChanged((app.databinding.TriangleExpandBinding) object, fieldId);
			case 2 :
				return onStatusChanged((LiveData<java.lang.Boolean>) object, fieldId);
			case 3 :
				return onProBenefitsChanged((app.databinding.TriangleRowBinding) object, fieldId);
		}
		return false;
	}
	private boolean onTitleChanged(LiveData<java.lang.String> titleParam, int lastKnownFieldChange) {
		// Only a whole-object change (BR._all), which LiveData observers report, marks the title
		// dirty; other field ids are ignored.
		if (lastKnownFieldChange == BR._all) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onStatusChanged(LiveData<java.lang.Boolean> statusParam, int lastKnownFieldChange) {
		if (lastKnownFieldChange == BR._all) {
			synchronized(this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onBenefitsChanged(app.databinding.TriangleExpandBinding benefitsParam, int lastKnownFieldChange) {
		if (lastKnownFieldChange == BR._all) {
			synchronized(this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onProBenefitsChanged(app.databinding.TriangleRowBinding proBenefitsParam, int lastKnownFieldChange) {
		if (lastKnownFieldChange == BR._all) {
			synchronized(this) {
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Children get the same owner so that their own LiveData observers follow this binding's
		// lifecycle.
		contentBinding.setLifecycleOwner(lifecycleOwner);
		headerBinding.setLifecycleOwner(lifecycleOwner);
	}
	private MembershipUpsellBinding2(@Nullable DataBindingComponent bindingComponent,  @NonNull View root,
			 Object[] bindings) {
		super(bindingComponent, root, 4,
			(androidx.appcompat.widget.AppCompatButton) bindings[2],
			(androidx.constraintlayout.widget.Barrier) bindings[12],
			(androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
			(android.widget.RelativeLayout) bindings[10],
			(androidx.appcompat.widget.AppCompatTextView) bindings[11],
			(android.view.View) bindings[13],
			(androidx.appcompat.widget.AppCompatImageView) bindings[15],
			(app.databinding.TriangleExpandBinding) bindings[5],
			(androidx.appcompat.widget.AppCompatTextView) bindings[8],
			(androidx.constraintlayout.widget.ConstraintLayout) bindings[14],
			(android.widget.ImageView) bindings[9],
			(app.databinding.TriangleRowBinding) bindings[6],
			(androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
		);
		// Each view this binding writes has its layout tag cleared after capture; the children are
		// then registered as contained and the root is tagged before the first invalidateAll.
		this.button.setTag(null);
		this.container.setTag(null);
		this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView1 = (android.widget.LinearLayout) bindings[1];
		this.mboundView1.setTag(null);
		this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
		this.titleText.setTag(null);
		setContainedBinding(contentBinding);
		setContainedBinding(headerBinding);
		setRootTag(root);
		invalidateAll();
	}
}
