/*
 * Binds the get-help screen. It maps a 24-slot array out of the inflated layout and drives button
 * texts, container visibility and click handlers from a view model and a listener held by its
 * HelpStepBinding parent. It also relays invalidation, pending checks, lifecycle owner and
 * execution to eight included bindings. Setters and field-change callbacks only set bits in
 * dirtyFlags and request a rebind; executeBindings later snapshots and clears those bits under the
 * object lock and touches only the views whose inputs changed. Bit 0x2 tracks the listener, 0x4
 * the view model, 0x8 a full refresh and 0x1 a change reported for the observed local field.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.R;
import is.torratia.canary.fragments.setup.GetHelpFragment;

public class GetHelpFragmentBinding extends HelpStepBinding {

    /**
     * Records which layouts are included under which parent slots; mapBindings uses it so the
     * bindings of those included layouts land in the shared array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // 24 slots in all: indexes 0 to 14 hold views of this layout, 15 to 22 the bindings of
        // included layouts, and 23 the one view found by id.
        INCLUDES = new ViewDataBinding.IncludedLayouts(24);
        // Each call gives the parent slot, the include's layout name, the slot its binding takes
        // and its layout resource; here the header layout under slot 0 is stored in slot 15.
        INCLUDES.setIncludes(0, new String[] {"layout_header"}, new int[] {15}, new int[] {R.layout.layout_header});
        // Slot 1 holds two gray bar includes, stored in slots 16 and 17; each later call adds one
        // bar under an odd slot from 3 to 11, filling slots 18 to 22.
        INCLUDES.setIncludes(1, new String[] {"layout_gray_bar_with_full_margin", "layout_gray_bar_with_full_margin"}, new int[] {16, 17}, new int[] {R.layout.layout_gray_bar_with_full_margin, R.layout.layout_gray_bar_with_full_margin});
        INCLUDES.setIncludes(3, new String[] {"layout_gray_bar_with_full_margin"}, new int[] {18}, new int[] {R.layout.layout_gray_bar_with_full_margin});
        INCLUDES.setIncludes(5, new String[] {"layout_gray_bar_with_full_margin"}, new int[] {19}, new int[] {R.layout.layout_gray_bar_with_full_margin});
        INCLUDES.setIncludes(7, new String[] {"layout_gray_bar_with_full_margin"}, new int[] {20}, new int[] {R.layout.layout_gray_bar_with_full_margin});
        INCLUDES.setIncludes(9, new String[] {"layout_gray_bar_with_full_margin"}, new int[] {21}, new int[] {R.layout.layout_gray_bar_with_full_margin});
        INCLUDES.setIncludes(11, new String[] {"layout_gray_bar_with_full_margin"}, new int[] {22}, new int[] {R.layout.layout_gray_bar_with_full_margin});
        // Views that have an id but no binding expression are found by id; support_text_view goes
        // to slot 23.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.support_text_view, 23);
    }

    // views
    @NonNull
    public final LinearLayout containerFive;
    @NonNull
    public final LinearLayout containerFour;
    @NonNull
    public final LinearLayout containerOne;
    @NonNull
    public final LinearLayout containerSix;
    @NonNull
    public final LinearLayout containerThree;
    @NonNull
    public final LinearLayout containerTwo;
    @NonNull
    public final LinearLayout headerContainer;
    /**
     * Bindings of the included gray bar layouts; the slot each comes from is set in the
     * constructor and does not follow the field names, e.g. footerBar is slot 22, the bar under
     * slot 11.
     */
    @Nullable
    public final SingleViewBinding headerBar;
    @Nullable
    public final SingleViewBinding footerBar;
    @Nullable
    public final SingleViewBinding barTwo;
    @Nullable
    public final SingleViewBinding barThree;
    @Nullable
    public final SingleViewBinding barFour;
    @Nullable
    public final SingleViewBinding barFive;
    @Nullable
    public final SingleViewBinding barSix;
    // cached click listeners, created on first bind
    public SupportClickListener supportListener;
    public PhoneClickListener phoneListener;
    public EmailClickListener emailListener;
    public ChatClickListener chatListener;
    public WebsiteClickListener websiteListener;
    public FaqClickListener faqListener;
    public ReportClickListener reportListener;
    public CallClickListener callListener;
    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces it with 0x8
     * before any pass runs.
     */
    public long dirtyFlags = -1L;

    /**
     * mapBindings walks root once and fills the 24-slot array using INCLUDES and VIEWS_WITH_IDS;
     * the private constructor then casts each slot to its field.
     */
    public GetHelpFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, INCLUDES, VIEWS_WITH_IDS));
    }

    private GetHelpFragmentBinding(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // The parent receives the text views in slots 14, 23 and 13, the six buttons in the even
        // slots 2 to 12, and slot 15 cast as ConfirmDialogBinding; the 1 tells the base class to
        // track one local field, reported to onFieldChange as id 0.
        super(bindingComponent, root, 1,
                (AppCompatTextView) bindings[14],
                (AppCompatButton) bindings[10],
                (AppCompatButton) bindings[8],
                (AppCompatButton) bindings[2],
                (AppCompatButton) bindings[12],
                (AppCompatButton) bindings[6],
                (AppCompatButton) bindings[4],
                (ConfirmDialogBinding) bindings[15],
                (AppCompatTextView) bindings[23],
                (AppCompatTextView) bindings[13]);
        // Leaves each looked-up view's tag null once mapBindings has used it to locate the view.
        this.titleText.setTag(null);
        this.option1Button.setTag(null);
        this.option2Button.setTag(null);
        this.option3Button.setTag(null);
        this.option4Button.setTag(null);
        this.option5Button.setTag(null);
        this.option6Button.setTag(null);
        // setContainedBinding links each included binding to this one, so rebinds it requests are
        // routed through this binding.
        setContainedBinding(this.footer);
        // Containers sit at the odd slots 1 to 11 and the header container at slot 0; the number
        // in a field name does not follow slot order, e.g. containerTwo is slot 11.
        this.containerFive = (LinearLayout) bindings[7];
        this.containerFive.setTag(null);
        this.containerFour = (LinearLayout) bindings[5];
        this.containerFour.setTag(null);
        this.containerOne = (LinearLayout) bindings[1];
        this.containerOne.setTag(null);
        this.containerSix = (LinearLayout) bindings[9];
        this.containerSix.setTag(null);
        this.containerThree = (LinearLayout) bindings[3];
        this.containerThree.setTag(null);
        this.containerTwo = (LinearLayout) bindings[11];
        this.containerTwo.setTag(null);
        this.headerContainer = (LinearLayout) bindings[0];
        this.headerContainer.setTag(null);
        this.headerBar = (SingleViewBinding) bindings[16];
        setContainedBinding(this.headerBar);
        this.footerBar = (SingleViewBinding) bindings[22];
        setContainedBinding(this.footerBar);
        this.barTwo = (SingleViewBinding) bindings[17];
        setContainedBinding(this.barTwo);
        this.barThree = (SingleViewBinding) bindings[18];
        setContainedBinding(this.barThree);
        this.barFour = (SingleViewBinding) bindings[19];
        setContainedBinding(this.barFour);
        this.barFive = (SingleViewBinding) bindings[20];
        setContainedBinding(this.barFive);
        this.barSix = (SingleViewBinding) bindings[21];
        setContainedBinding(this.barSix);
        this.helpText.setTag(null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // Runs last because invalidateAll dereferences footer and every bar field, which must all
        // be assigned by then.
        invalidateAll();
    }

    /**
     * Overwrites, rather than ORs, the flags with 0x8, which both masks 0xa and 0xc in
     * executeBindings include, so the next pass rebinds listeners and view-model content together.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        // Included bindings keep their own flags, so each of the eight is invalidated separately;
        // the layout is expected to supply all of them.
        footer.invalidateAll();
        headerBar.invalidateAll();
        barTwo.invalidateAll();
        barThree.invalidateAll();
        barFour.invalidateAll();
        barFive.invalidateAll();
        barSix.invalidateAll();
        footerBar.invalidateAll();
        // Schedules a pass rather than binding now; executeBindings does the actual work later.
        requestRebind();
    }

    /**
     * Checks its own flags under the lock first, then each included binding in order, returning
     * true at the first one with work; false only when all nine are clean.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (headerBar.hasPendingBindings()) {
            return true;
        }
        if (barTwo.hasPendingBindings()) {
            return true;
        }
        if (barThree.hasPendingBindings()) {
            return true;
        }
        if (barFour.hasPendingBindings()) {
            return true;
        }
        if (barFive.hasPendingBindings()) {
            return true;
        }
        if (barSix.hasPendingBindings()) {
            return true;
        }
        if (footerBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes by numeric id: 16 goes to setSelectedTopic and 45 to setSelectedStep, each with a
     * cast that throws ClassCastException for an object of another type. Any other id changes
     * nothing and returns false so the caller knows the variable is not handled here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setSelectedTopic((GetHelpFragment.GetHelpListener) variable);
        }
        else if (45 == variableId) {
            setSelectedStep((GetHelpFragment.GetHelpViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener before marking bit 0x2, so the pass started by requestRebind reads the
     * new value; a null listener makes the next pass clear every click handler.
     */
    @Override
    public void setSelectedTopic(@Nullable GetHelpFragment.GetHelpListener listener) {
        this.selectedTopic = listener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Announces the same id 16 that setVariable accepts to property-change observers.
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Same pattern as setSelectedTopic, with bit 0x4 and id 45; a null view model hides all six
     * containers on the next pass.
     */
    @Override
    public void setSelectedStep(@Nullable GetHelpFragment.GetHelpViewModel2 viewModel) {
        this.selectedStep = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    /**
     * Passes the owner on to all eight included bindings so their observed data follow the same
     * lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
        headerBar.setLifecycleOwner(lifecycleOwner);
        barTwo.setLifecycleOwner(lifecycleOwner);
        barThree.setLifecycleOwner(lifecycleOwner);
        barFour.setLifecycleOwner(lifecycleOwner);
        barFive.setLifecycleOwner(lifecycleOwner);
        barSix.setLifecycleOwner(lifecycleOwner);
        footerBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the only one, matching the count of 1 given to the parent; any other id
     * returns false and schedules no rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHeaderChange((ConfirmDialogBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole observed object changed; returning true asks the base class to
     * rebind. Bit 0x1 lies outside both masks in executeBindings, so such a pass only reaches the
     * included bindings.
     */
    private boolean onHeaderChange(ConfirmDialogBinding header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under one lock, so a setter running during this pass sets bits
        // for a fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelFaqLabelGetHelpViewModel = null;
        String viewModelCallLabelGetHelpViewModel = null;
        GetHelpFragment.GetHelpViewModel2 viewModel = this.selectedStep;
        int textUtilsIsEmptyViewModelWebsiteUrlViewGONEViewVISIBLE = 0;
        String viewModelReportLabelGetHelpViewModel = null;
        int textUtilsIsEmptyViewModelReportLabelViewGONEViewVISIBLE = 0;
        int textUtilsIsEmptyViewModelEmailViewGONEViewVISIBLE = 0;
        GetHelpFragment.GetHelpListener listener = this.selectedTopic;
        String viewModelEmail = null;
        String viewModelWebsiteUrl = null;
        String viewModelPhoneLabelGetHelpViewModel = null;
        int textUtilsIsEmptyViewModelFaqLabelViewGONEViewVISIBLE = 0;
        int textUtilsIsEmptyViewModelPhoneLabelViewGONEViewVISIBLE = 0;
        int textUtilsIsEmptyViewModelCallLabelViewGONEViewVISIBLE = 0;
        SupportClickListener listenerSupportListener = null;
        PhoneClickListener listenerPhoneListener = null;
        EmailClickListener listenerEmailListener = null;
        ChatClickListener listenerChatListener = null;
        WebsiteClickListener listenerWebsiteListener = null;
        FaqClickListener listenerFaqListener = null;
        ReportClickListener listenerReportListener = null;
        CallClickListener listenerCallListener = null;

        // 0xa is 0x2 | 0x8: this block runs when the listener changed or after invalidateAll.
        if ((dirtyFlags & 0xaL) != 0) {

                // With a null listener every local stays null, so the later setOnClickListener
                // calls remove the handlers. Otherwise each stub is created once, kept in its
                // field and repointed at the current listener.
                if (listener != null) {
                    // reuse one cached stub per handler, pointed at the current listener
                    listenerSupportListener = ((supportListener == null) ? (supportListener = new SupportClickListener()) : supportListener).withListener(listener);
                    listenerEmailListener = ((emailListener == null) ? (emailListener = new EmailClickListener()) : emailListener).withListener(listener);
                    listenerPhoneListener = ((phoneListener == null) ? (phoneListener = new PhoneClickListener()) : phoneListener).withListener(listener);
                    listenerChatListener = ((chatListener == null) ? (chatListener = new ChatClickListener()) : chatListener).withListener(listener);
                    listenerWebsiteListener = ((websiteListener == null) ? (websiteListener = new WebsiteClickListener()) : websiteListener).withListener(listener);
                    listenerFaqListener = ((faqListener == null) ? (faqListener = new FaqClickListener()) : faqListener).withListener(listener);
                    listenerReportListener = ((reportListener == null) ? (reportListener = new ReportClickListener()) : reportListener).withListener(listener);
                    listenerCallListener = ((callListener == null) ? (callListener = new CallClickListener()) : callListener).withListener(listener);
                }
        }
        // 0xc is 0x4 | 0x8. With a null view model all six strings stay null; TextUtils.isEmpty
        // returns true for null and for "", so every container gets View.GONE.
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.callLabel
                    viewModelCallLabelGetHelpViewModel = viewModel.callLabel;
                    // read viewModel.websiteUrl
                    viewModelWebsiteUrl = viewModel.websiteUrl;
                    // read viewModel.reportLabel
                    viewModelReportLabelGetHelpViewModel = viewModel.reportLabel;
                    // read viewModel.faqLabel
                    viewModelFaqLabelGetHelpViewModel = viewModel.faqLabel;
                    // read viewModel.email
                    viewModelEmail = viewModel.email;
                    // read viewModel.phoneLabel
                    viewModelPhoneLabelGetHelpViewModel = viewModel.phoneLabel;
                }


                // read TextUtils.isEmpty(viewModel.callLabel)
                boolean textUtilsIsEmptyViewModelCallLabel = TextUtils.isEmpty(viewModelCallLabelGetHelpViewModel);
                // read TextUtils.isEmpty(viewModel.websiteUrl)
                boolean textUtilsIsEmptyViewModelWebsiteUrl = TextUtils.isEmpty(viewModelWebsiteUrl);
                // read TextUtils.isEmpty(viewModel.reportLabel)
                boolean textUtilsIsEmptyViewModelReportLabel = TextUtils.isEmpty(viewModelReportLabelGetHelpViewModel);
                // read TextUtils.isEmpty(viewModel.faqLabel)
                boolean textUtilsIsEmptyViewModelFaqLabel = TextUtils.isEmpty(viewModelFaqLabelGetHelpViewModel);
                // read TextUtils.isEmpty(viewModel.email)
                boolean textUtilsIsEmptyViewModelEmail = TextUtils.isEmpty(viewModelEmail);
                // read TextUtils.isEmpty(viewModel.phoneLabel)
                boolean textUtilsIsEmptyViewModelPhoneLabel = TextUtils.isEmpty(viewModelPhoneLabelGetHelpViewModel);
            // Bits are set in one pair per field: an empty value sets the upper bit, otherwise the
            // lower, e.g. an empty callLabel sets 0x20 and a non-empty one 0x10.
            if((dirtyFlags & 0xcL) != 0) {
                if(textUtilsIsEmptyViewModelCallLabel) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(textUtilsIsEmptyViewModelWebsiteUrl) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(textUtilsIsEmptyViewModelReportLabel) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(textUtilsIsEmptyViewModelFaqLabel) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(textUtilsIsEmptyViewModelEmail) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(textUtilsIsEmptyViewModelPhoneLabel) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                // read TextUtils.isEmpty(viewModel.callLabel) ? View.GONE : View.VISIBLE
                textUtilsIsEmptyViewModelCallLabelViewGONEViewVISIBLE = ((textUtilsIsEmptyViewModelCallLabel) ? (View.GONE) : (View.VISIBLE));
                // read TextUtils.isEmpty(viewModel.websiteUrl) ? View.GONE : View.VISIBLE
                textUtilsIsEmptyViewModelWebsiteUrlViewGONEViewVISIBLE = ((textUtilsIsEmptyViewModelWebsiteUrl) ? (View.GONE) : (View.VISIBLE));
                // read TextUtils.isEmpty(viewModel.reportLabel) ? View.GONE : View.VISIBLE
                textUtilsIsEmptyViewModelReportLabelViewGONEViewVISIBLE = ((textUtilsIsEmptyViewModelReportLabel) ? (View.GONE) : (View.VISIBLE));
                // read TextUtils.isEmpty(viewModel.faqLabel) ? View.GONE : View.VISIBLE
                textUtilsIsEmptyViewModelFaqLabelViewGONEViewVISIBLE = ((textUtilsIsEmptyViewModelFaqLabel) ? (View.GONE) : (View.VISIBLE));
                // read TextUtils.isEmpty(viewModel.email) ? View.GONE : View.VISIBLE
                textUtilsIsEmptyViewModelEmailViewGONEViewVISIBLE = ((textUtilsIsEmptyViewModelEmail) ? (View.GONE) : (View.VISIBLE));
                // read TextUtils.isEmpty(viewModel.phoneLabel) ? View.GONE : View.VISIBLE
                textUtilsIsEmptyViewModelPhoneLabelViewGONEViewVISIBLE = ((textUtilsIsEmptyViewModelPhoneLabel) ? (View.GONE) : (View.VISIBLE));
        }
        // Handlers are assigned as a group: titleText gets support, option1 to option6 get report,
        // faq, email, website, call and phone, and helpText gets chat.
        if ((dirtyFlags & 0xaL) != 0) {

            this.titleText.setOnClickListener(listenerSupportListener);
            this.option1Button.setOnClickListener(listenerReportListener);
            this.option2Button.setOnClickListener(listenerFaqListener);
            this.option3Button.setOnClickListener(listenerEmailListener);
            this.option4Button.setOnClickListener(listenerWebsiteListener);
            this.option5Button.setOnClickListener(listenerCallListener);
            this.option6Button.setOnClickListener(listenerPhoneListener);
            this.helpText.setOnClickListener(listenerChatListener);
        }
        // Button texts and visibility come from the same six strings, but visibility pairs by
        // content, not field name: containerOne follows email, Two website, Three phone, Four
        // call, Five faq, Six report. Example: callLabel "Call us" and websiteUrl "" leave
        // containerFour VISIBLE and containerTwo GONE.
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.option1Button, viewModelReportLabelGetHelpViewModel);
            TextViewBindingAdapter.setText(this.option2Button, viewModelFaqLabelGetHelpViewModel);
            TextViewBindingAdapter.setText(this.option3Button, viewModelEmail);
            TextViewBindingAdapter.setText(this.option4Button, viewModelWebsiteUrl);
            TextViewBindingAdapter.setText(this.option5Button, viewModelCallLabelGetHelpViewModel);
            TextViewBindingAdapter.setText(this.option6Button, viewModelPhoneLabelGetHelpViewModel);
            this.containerFive.setVisibility(textUtilsIsEmptyViewModelFaqLabelViewGONEViewVISIBLE);
            this.containerFour.setVisibility(textUtilsIsEmptyViewModelCallLabelViewGONEViewVISIBLE);
            this.containerOne.setVisibility(textUtilsIsEmptyViewModelEmailViewGONEViewVISIBLE);
            this.containerSix.setVisibility(textUtilsIsEmptyViewModelReportLabelViewGONEViewVISIBLE);
            this.containerThree.setVisibility(textUtilsIsEmptyViewModelPhoneLabelViewGONEViewVISIBLE);
            this.containerTwo.setVisibility(textUtilsIsEmptyViewModelWebsiteUrlViewGONEViewVISIBLE);
        }
        // Included bindings run on every pass, after this binding's own views and regardless of
        // which bits were set, so a pass caused only by bit 0x1 still reaches them.
        executeBindingsOn(footer);
        executeBindingsOn(headerBar);
        executeBindingsOn(barTwo);
        executeBindingsOn(barThree);
        executeBindingsOn(barFour);
        executeBindingsOn(barFive);
        executeBindingsOn(barSix);
        executeBindingsOn(footerBar);
    }

    // Listener Stub Implementations
    public static class FaqClickListener implements View.OnClickListener {
        /**
         * Set by withListener and read on every click, so repointing the stub changes where later
         * clicks go without reinstalling it on the view.
         */
        public GetHelpFragment.GetHelpListener listener;

        /**
         * Stores value either way, but returns null for a null value so the caller installs no
         * handler at all.
         */
        public FaqClickListener withListener(GetHelpFragment.GetHelpListener value) {
            this.listener = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view to onFaqClick; it dereferences listener directly and is only
         * installed when withListener received a non-null value.
         */
        @Override
        public void onClick(View arg0) {
            listener.onFaqClick(arg0);
        }
    }
    /**
     * Same shape as FaqClickListener, forwarding to onPhoneClick; it serves option6Button.
     */
    public static class PhoneClickListener implements View.OnClickListener {
        public GetHelpFragment.GetHelpListener listener;

        public PhoneClickListener withListener(GetHelpFragment.GetHelpListener value) {
            this.listener = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            listener.onPhoneClick(arg0);
        }
    }
    /**
     * Forwards option1Button clicks to onReportClick, repointed the same way.
     */
    public static class ReportClickListener implements View.OnClickListener {
        public GetHelpFragment.GetHelpListener listener;

        public ReportClickListener withListener(GetHelpFragment.GetHelpListener value) {
            this.listener = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            listener.onReportClick(arg0);
        }
    }
    /**
     * Forwards helpText clicks to onChatClick.
     */
    public static class ChatClickListener implements View.OnClickListener {
        public GetHelpFragment.GetHelpListener listener;

        public ChatClickListener withListener(GetHelpFragment.GetHelpListener value) {
            this.listener = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            listener.onChatClick(arg0);
        }
    }
    /**
     * Forwards option3Button clicks to onEmailClick.
     */
    public static class EmailClickListener implements View.OnClickListener {
        public GetHelpFragment.GetHelpListener listener;

        public EmailClickListener withListener(GetHelpFragment.GetHelpListener value) {
            this.listener = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            listener.onEmailClick(arg0);
        }
    }
    /**
     * Forwards option5Button clicks to onCallClick.
     */
    public static class CallClickListener implements View.OnClickListener {
        public GetHelpFragment.GetHelpListener listener;

        public CallClickListener withListener(GetHelpFragment.GetHelpListener value) {
            this.listener = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            listener.onCallClick(arg0);
        }
    }
    /**
     * Forwards option4Button clicks to onWebsiteClick.
     */
    public static class WebsiteClickListener implements View.OnClickListener {
        public GetHelpFragment.GetHelpListener listener;

        public WebsiteClickListener withListener(GetHelpFragment.GetHelpListener value) {
            this.listener = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            listener.onWebsiteClick(arg0);
        }
    }
    /**
     * Forwards titleText clicks to onSupportClick.
     */
    public static class SupportClickListener implements View.OnClickListener {
        public GetHelpFragment.GetHelpListener listener;

        public SupportClickListener withListener(GetHelpFragment.GetHelpListener value) {
            this.listener = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            listener.onSupportClick(arg0);
        }
    }
}
