/*
 * Base for screens on the app's fragment stack. onAttach takes the attaching context as the
 * FragmentHost when it implements that interface, otherwise a NoOpFragmentHost, and copies it into
 * every alias field, so host calls made after attach never meet null. On that it builds tag-based
 * add and remove through AppUtils, and opening and closing a NavHostFragment in navHostContainer
 * with paired animations on modal_background. It also has keyboard helpers and two validation
 * schemes: EditTextWithLabel views kept in labels, and plain EditText fields tagged with a
 * validation type. Subclasses supply initViews.
 */
package is.torratia.canary.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.IdRes;
import androidx.annotation.NavigationRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.EditTextWithLabel;
import is.torratia.canary.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.validation.CanaryTextWatcher;

import app.dialogs.FeatureFlags;

/**
 * Basic fragment for convenience methods.
 */
public abstract class StackFragment extends BaseFragment {

    /**
     * Nothing in this class calls it, so each subclass decides when its views are set up.
     */
    public abstract void initViews();

    /**
     * Null until onAttach; both addFragment overloads and removeFragment dereference it, so they
     * must not run before attach.
     */
    public FragmentHost host;

    /** The same host under the names some screens use for it; set together with host. */
    public FragmentHost setupHost, fragmentNavigator, setupListener, fragmentStack, actionBarHelper,
            fragmentListener, stackActivity;

    /**
     * What a screen can ask of its host activity: header, toolbar and status bar looks, errors,
     * the keyboard and moving between fragments.
     */
    public interface FragmentHost {
        void setTitleText(final String title);

        void setHeaderBackground(final int color);

        void setHeaderIcon(final int res);

        void setHeaderTitle(final int res);

        void setActionButton(final int res, final Boolean visibility);

        /**
         * Takes a View visibility constant, as setHeaderIsLoading passes View.VISIBLE.
         */
        void setProgress(final int visibility);

        void setHeaderIconRes(final int res);

        /**
         * hideToolbar tells the host whether the pushed screen hides the toolbar; navigateTo and
         * the default addFragment always pass false.
         */
        void pushFragment(final Fragment fragment, final boolean hideToolbar);

        void openFragment(final Class<? extends Fragment> fragmentClass);

        void popFragment();

        void hideToolbar();

        /**
         * type is a boxed Boolean, so callers may pass null; what each value means is up to the
         * host.
         */
        void showError(final String error, final Boolean type);

        void setToolbarColor(final int resId);

        void setStatusBarColor(final int resId);

        void setTitleColor(final int color);

        void setHeaderColor(final int resId);

        void setHeaderVisible(final boolean visible);

        void refreshHeader();

        void setNavigationVisible(final boolean visible);

        void hideKeyboard();

        void showFragment(Fragment fragment);

        void startStackFragment(StackFragment fragment, int containerId);

        // The members below are what the screens call on their host besides the ones above. Each
        // has a default built on the ones above, so a host implements only what it shows.

        /** Progress of a multi-step flow (setup steps). */
        default void setStepProgress(int progress) {}

        /** Pushes the fragment on the stack, like pushFragment with the toolbar kept. */
        default void navigateTo(Fragment fragment) {
            pushFragment(fragment, false);
        }

        /**
         * containerId is dropped here, so the host alone decides where the fragment goes.
         */
        default void addFragment(Fragment fragment, int containerId) {
            pushFragment(fragment, false);
        }

        /** Closes the whole settings stack (the host activity). */
        default void closeSettings() {}

        /** A modal stack closes with a close button instead of back. */
        default void setModal(boolean modal) {
            setCloseVisible(modal);
        }

        default void refresh() {
            refreshHeader();
        }

        default void showHeader() {
            setHeaderVisible(true);
        }

        default void showHeader(Object listener, boolean visible) {
            setHeaderListener(listener, visible);
            setHeaderVisible(true);
        }

        default void hideHeader() {
            setHeaderVisible(false);
        }

        default void setHeaderVisibility(int visibility) {
            // Only View.VISIBLE shows the header: setHeaderVisibility(View.INVISIBLE) and
            // setHeaderVisibility(View.GONE) both reach setHeaderVisible(false).
            setHeaderVisible(visibility == android.view.View.VISIBLE);
        }

        default void setToolbarVisible(boolean visible) {
            setHeaderVisible(visible);
        }

        /** Puts the header back as the screen below set it. */
        default void resetHeader() {
            // The listener is detached before the refresh, so the refresh runs with no screen
            // wired to header clicks.
            setHeaderListener(null, false);
            refreshHeader();
        }

        default void restoreHeader() {
            resetHeader();
        }

        default void prepareHeader() {
            refreshHeader();
        }

        default void setHeaderIsLoading() {
            // Only shows progress; nothing in this default hides it again, so a later setProgress
            // call has to.
            setProgress(android.view.View.VISIBLE);
        }

        default void setHeaderMode(int mode) {}

        default void setHeaderActionType(int type) {}

        default void setHeaderActionEnabled(boolean enabled) {}

        default void setHeaderBackgroundColor(int color) {
            setHeaderBackground(color);
        }

        default void setWhiteStatusBar(boolean white) {
            // false passes 0 rather than a colour resource, so the host's setStatusBarColor has to
            // accept 0.
            setStatusBarColor(white ? android.R.color.white : 0);
        }

        default int getHeaderIndex() {
            // The index defaults to 0, and the default setHeaderIndex stores nothing.
            return 0;
        }

        default void setHeaderIndex(int index) {}

        default void setNavigationMode(int mode) {}

        default void hideActionMode() {}

        default void setToolbarMenu(int menuRes) {}

        default void setMenuResource(int menuRes) {
            setToolbarMenu(menuRes);
        }

        default void setMenuVisible(boolean visible) {}

        default void setMenuVisibility(int visibility) {
            // As with setHeaderVisibility, only View.VISIBLE counts as visible.
            setMenuVisible(visibility == android.view.View.VISIBLE);
        }

        /** The back arrow in the header. */
        default void setBackVisible(boolean visible) {}

        default void setBackButtonVisible(boolean visible) {
            setBackVisible(visible);
        }

        default void showBackButton(boolean visible) {
            setBackVisible(visible);
        }

        default void setHomeVisible(boolean visible) {
            setBackVisible(visible);
        }

        /** The close (X) button in the header. */
        default void setCloseVisible(boolean visible) {}

        default void showCloseButton(boolean visible) {
            setCloseVisible(visible);
        }

        /**
         * The screen whose header button clicks go to the listener (a View.OnClickListener, as
         * the screens pass themselves); null or active false detaches it.
         */
        default void setHeaderListener(Object listener, boolean active) {}

        default void attachHeaderListener(Object listener, boolean active) {
            setHeaderListener(listener, active);
        }

        default void detachHeaderListener() {
            setHeaderListener(null, false);
        }

        default void bindHeader(Object listener, boolean active) {
            setHeaderListener(listener, active);
        }

        default void setListener(Object listener, boolean active) {
            setHeaderListener(listener, active);
        }

        default void setFragmentListener(Object listener, boolean active) {
            setHeaderListener(listener, active);
        }

        /** A set-up screen's header taps stay with its headerClicks (SetUpBaseFragment.onResume), which open its help. */
        default void setFragmentActive(Object listener, boolean active) {}

        default void setScreenActive(Object listener, boolean active) {
            // Unlike setFragmentActive, which does nothing by default, this wires the listener.
            setHeaderListener(listener, active);
        }

        default void addNavigationListener(Object listener, boolean active) {
            setHeaderListener(listener, active);
        }

        default void setBackEnabled(Object listener, boolean enabled) {
            setHeaderListener(listener, enabled);
            // One call both wires the listener and shows or hides the back arrow with the same
            // flag.
            setBackVisible(enabled);
        }

        default void clearPendingNavigation() {}

        /** The text button on the right of the header. */
        default void setRightButtonText(int res) {}

        default void setRightButtonVisible(boolean visible) {
            // Passes res 0 with the flag boxed to Boolean, so the host gets no text resource on
            // this path.
            setActionButton(0, visible);
        }

        default void setRightButtonListener(Object listener, boolean visible) {
            setHeaderListener(listener, visible);
            // The listener is set first, then the button; both follow the same visible flag.
            setRightButtonVisible(visible);
        }

        default void showRightButton(Object listener, boolean visible) {
            setRightButtonListener(listener, visible);
        }

        default void showHeaderButton(boolean visible) {
            setRightButtonVisible(visible);
        }

        /** A screen's own header button is the help button, as on the set-up host. */
        default void setHeaderButtonVisible(boolean visible) {
            setHelpVisible(visible);
        }

        /** The help (?) button in the header; clicks go to the listener. */
        default void setHelpVisible(boolean visible) {}

        default void showHelpButton() {
            setHelpVisible(true);
        }

        default void showHelpButton(Object listener, boolean visible) {
            setHeaderListener(listener, visible);
            setHelpVisible(visible);
        }

        default void setHelpListener(Object listener, boolean visible) {
            // Forwards to showHelpButton(Object, boolean): the listener is wired, then the help
            // button is shown or hidden.
            showHelpButton(listener, visible);
        }

        default void hideHelpButton() {
            setHelpVisible(false);
        }

        default void setHelpButtonListener(Object listener, boolean visible) {
            showHelpButton(listener, visible);
        }

        default void showHeaderButton(Object listener, boolean visible) {
            setRightButtonListener(listener, visible);
        }

        default void setNextEnabled(Object listener, boolean enabled) {
            // enabled drives the right button's visibility, not an enabled state.
            setRightButtonListener(listener, enabled);
        }

        default void resetRightButton() {
            setRightButtonVisible(false);
        }

        default void setLeftButtonVisible(boolean visible) {
            setBackVisible(visible);
        }

        default void showBackButton() {
            setBackVisible(true);
        }

        default void setBackEnabled(boolean enabled) {
            setBackVisible(enabled);
        }

        default void enableBackButton() {
            setBackVisible(true);
        }

        default void disableBackButton() {
            setBackVisible(false);
        }

        default void showToolbar() {
            setHeaderVisible(true);
        }

        default void setTitle(int res) {
            setHeaderTitle(res);
        }

        default void setHeaderStyle(int style) {
            setHeaderMode(style);
        }

        default void resetHeaderListener() {
            setHeaderListener(null, false);
        }

        default void attachTo(Object listener, boolean active) {
            setHeaderListener(listener, active);
        }

        /** Sign-in/account screens show no step progress. */
        default void setAccountMode(boolean accountMode) {}

        default void onModalOpened() {
            // Opening a modal turns on the close button through setModal.
            setModal(true);
        }

        default void onFragmentStarted() {}

        default void onFragmentStopped() {}

        /** The side menu's lock mode; hosts without a side menu ignore it. */
        default void setDrawerEnabledFlexibility(int lockMode) {}

        /** Whether the side menu opens; hosts without a side menu ignore it. */
        default void enableSideNavigation(boolean enabled) {}

        /** Whether the header's back button shows and leaves the screen. */
        default void handleBackNavigation(Object listener, boolean enabled) {
            setBackEnabled(listener, enabled);
        }

        /** Pops the stack back to the fragment with this tag (its simple class name). */
        default void popBackStackTo(String tag) {}

        default void popBackStackTo(Class<? extends Fragment> fragmentClass) {
            // Uses the same simple-class-name tag as addFragment(Fragment, int):
            // popBackStackTo(NavHostFragment.class) looks for the tag "NavHostFragment".
            popBackStackTo(fragmentClass.getSimpleName());
        }
    }

    /**
     * Fallback when the attaching context is not a FragmentHost. Every required member does
     * nothing, so the defaults built on them do nothing too; getHeaderIndex still returns 0.
     */
    public class NoOpFragmentHost implements FragmentHost {
        @Override
        public void setTitleText(final String title) {}

        @Override
        public void setHeaderBackground(final int color) {}

        @Override
        public void setHeaderIcon(final int res) {}

        @Override
        public void setHeaderTitle(final int res) {}

        @Override
        public void setActionButton(final int res, final Boolean visibility) {}

        @Override
        public void setProgress(final int visibility) {}

        @Override
        public void setHeaderIconRes(final int res) {}

        @Override
        public void pushFragment(final Fragment fragment, final boolean hideToolbar) {}

        @Override
        public void openFragment(final Class<? extends Fragment> fragmentClass) {}

        @Override
        public void popFragment() {}

        @Override
        public void hideToolbar() {}

        @Override
        public void showError(final String error, final Boolean type) {}

        @Override
        public void setToolbarColor(final int resId) {}

        @Override
        public void setStatusBarColor(final int resId) {}

        @Override
        public void setTitleColor(final int color) {}

        @Override
        public void setHeaderColor(final int resId) {}

        @Override
        public void setHeaderVisible(final boolean visible) {}

        @Override
        public void refreshHeader() {}

        @Override
        public void setNavigationVisible(final boolean visible) {}

        @Override
        public void hideKeyboard() {}

        @Override
        public void showFragment(Fragment fragment) {}

        @Override
        public void startStackFragment(StackFragment fragment, int containerId) {}
    }

    public void addFragment(Fragment newFragment, int containerId) {
        // A null fragment or a fragment with no activity returns before any transaction.
        if (newFragment == null) {
            return;
        }

        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The host's hideKeyboard runs before the add; with the NoOpFragmentHost it does nothing.
        host.hideKeyboard();
        // The tag is the simple class name, so two instances of one class share a tag. The
        // overload that takes a tag keeps them apart.
        final String fragmentTag = newFragment.getClass().getSimpleName();
        // Uses the activity's fragment manager, not the child one, so containerId must be a view
        // in the activity's layout.
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        AppUtils.addFragment(null, fragmentManager,
                newFragment, fragmentTag, containerId);
    }

    public void removeFragment(Fragment fragment) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // fragment must be non-null, since getClass is called on it with no check. The tag is
        // rebuilt the same way addFragment made it.
        final String fragmentTag = fragment.getClass().getSimpleName();
        host.hideKeyboard();
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        AppUtils.removeFragment(fragmentManager, fragment, fragmentTag);
    }

    public <T extends StackFragment> T newFragmentInstance(Class<T> fragmentClass) {
        try {
            // Needs a public no-argument constructor. Any failure here, such as an abstract class,
            // ends as the IllegalArgumentException below.
            final StackFragment fragment = fragmentClass.newInstance();
            // A fresh Bundle gets a copy of this fragment's arguments, so the new fragment has a
            // bundle of its own. With no arguments it gets an empty one.
            Bundle bundle = new Bundle();
            if (getArguments() != null) {
                bundle.putAll(getArguments());
            }
            fragment.setArguments(bundle);
            // The cast holds because the instance came from fragmentClass.
            return (T) fragment;
        } catch (Exception e) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * The nav host is hidden and removed only in onAnimationEnd, so the slide-out plays in full
     * first; the modal background is shown and fades out at the same time.
     */
    public void closeNavHost() {
        // Looked up before the animations start and captured for onAnimationEnd.
        final NavHostFragment navHostFragment = (NavHostFragment) requireActivity().getSupportFragmentManager().findFragmentById(R.id.navHostContainer);
        // Both animations are loaded first. Only the slide-out has a listener, so removal follows
        // its end, whatever the fade's length.
        Animation slideOutRight = AnimationUtils.loadAnimation(requireContext(), R.anim.nav_host_slide_out_right);
        Animation fadeIn = AnimationUtils.loadAnimation(requireContext(), R.anim.nav_host_fade_in);
        slideOutRight.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                requireActivity().findViewById(R.id.navHostContainer).setVisibility(View.GONE);
                // The finished animation is detached from the container once the container is
                // hidden.
                requireActivity().findViewById(R.id.navHostContainer).clearAnimation();
                // commit, not commitNow, so the removal runs later on the main thread, after the
                // container is already hidden.
                requireActivity().getSupportFragmentManager().beginTransaction().remove(navHostFragment).commit();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The modal background is made visible before its fade starts, so the fade can be seen.
        requireActivity().findViewById(R.id.modal_background).setVisibility(View.VISIBLE);
        requireActivity().findViewById(R.id.modal_background).startAnimation(fadeIn);
        requireActivity().findViewById(R.id.navHostContainer).startAnimation(slideOutRight);
    }

    public void hideKeyboard() {
        try {
            // getActivity or getCurrentFocus can be null; the exception that follows is swallowed
            // below, so this also returns quietly when detached.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            //  ignore if we can't get a current focus
        }
    }

    public void navigateToGraph(@NonNull @NavigationRes Integer navGraph, @NonNull @IdRes Integer destination, Bundle args) {
        // Reuses a nav host already in navHostContainer; only when there is none is one added.
        NavHostFragment navHostFragment = (NavHostFragment) requireActivity().getSupportFragmentManager().findFragmentById(R.id.navHostContainer);
        if (navHostFragment == null) {
            navHostFragment = new NavHostFragment();
            // commitNow, not commit, so the new NavHostFragment is created before getNavController
            // is called below.
            requireActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.navHostContainer, navHostFragment)
                    .commitNow();
        }
        NavController navController = navHostFragment.getNavController();
        // Setting the graph on every call replaces any earlier one and starts at its start
        // destination; navigate then moves to destination with args.
        navController.setGraph(navGraph);
        navController.navigate(destination, args);
        Animation fadeOut = AnimationUtils.loadAnimation(requireContext(), R.anim.nav_host_fade_out);
        Animation slideInRight = AnimationUtils.loadAnimation(requireContext(), R.anim.nav_host_slide_in_right);
        // The modal background is hidden only after its fade-out ends, while the container slides
        // in at the same time.
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                requireActivity().findViewById(R.id.modal_background).setVisibility(View.GONE);
                requireActivity().findViewById(R.id.modal_background).clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Shown before its slide-in starts, the reverse of closeNavHost, which hides it only after
        // the slide-out.
        requireActivity().findViewById(R.id.navHostContainer).setVisibility(View.VISIBLE);
        requireActivity().findViewById(R.id.modal_background).startAnimation(fadeOut);
        requireActivity().findViewById(R.id.navHostContainer).startAnimation(slideInRight);
    }

    public void attachKeyboardOnClick(View view, final EditText editText) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is requested first so showSoftInput has a focused field; the activity is
                // looked up at click time.
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            }
        });
    }

    /**
     * Used by the no-argument helpers resetAllLabels, showAllErrors and areAllValid;
     * addValidatedLabel is the only method here that adds to it.
     */
    public final List<EditTextWithLabel> labels = new ArrayList<>();

    public void resetAllLabels() {
        resetLabels(labels);
    }

    public void resetLabels(final List<EditTextWithLabel> labels) {
        for (EditTextWithLabel label : labels) {
            // Runs on every label in the list, with no validity check.
            label.highlightLabel();
        }
    }

    public void addValidatedLabel(final EditTextWithLabel label, final int validationType,
                                  final ValidationListener listener) {
        // Added before the watcher is attached, so the combined check covers this label from its
        // first edit.
        labels.add(label);
        attachValidation(label, validationType, labels, listener);
    }

    public void attachValidation(final EditTextWithLabel label,
                                 final int validationType, final List<EditTextWithLabel> labels,
                                 final ValidationListener listener) {
        label.setValidation(validationType);
        label.getEditText().addTextChangedListener(new CanaryTextWatcher(validationType) {
            @Override
            public void afterTextChanged(final Editable s) {
                // super runs first, keeping CanaryTextWatcher's own handling ahead of the
                // combined check.
                super.afterTextChanged(s);
                // The whole list is re-checked on every edit, not just this field: with three
                // labels and one failing, the listener gets false until that one passes.
                final boolean areAllValid = areValid(labels);
                // listener may be null; the check still runs.
                if (listener != null) {
                    listener.onValidationChanged(areAllValid);
                }
            }
        });
    }

    public void showAllErrors() {
        showErrors(labels);
    }

    public void showErrors(final List<EditTextWithLabel> labels) {
        for (EditTextWithLabel label : labels) {
            // Only failing labels get showError; passing ones are left as they are, so earlier
            // errors are not cleared here.
            if (!CanaryTextWatcher.validateLabel(label)) {
                label.showError();
            }
        }
    }

    public boolean areAllValid() {
        return areValid(labels);
    }

    public boolean areValid(final List<EditTextWithLabel> labels) {
        // Stops at the first failing label; an empty list gives true.
        for (EditTextWithLabel label : labels) {
            if (!CanaryTextWatcher.validateLabel(label)) {
                return false;
            }
        }

        return true;
    }

    public interface ValidationListener {
        void onValidationChanged(final boolean isValid);
    }
    /**
     * Captures the field's typeface once, at construction, and puts it back after each input-type
     * change.
     */
    public class PasswordVisibilityToggle implements View.OnClickListener {
        public SwitchCompat visibilityToggle;
        public EditText editText;
        public Typeface typeface;

        public PasswordVisibilityToggle(final SwitchCompat toggle, final EditText editText) {
            visibilityToggle = toggle;
            this.editText = editText;
            this.typeface = editText.getTypeface();
        }

        public void updateInputType() {
            // Checked shows the text through the visible-password variation; unchecked masks it.
            if (visibilityToggle.isChecked()) {
                editText.setInputType(
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                editText.setInputType(
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }

            // Changing the input type resets the typeface and cursor, so restore both.
            editText.setTypeface(typeface);
            // For the text "abc" the selection becomes 3, the end of the text.
            editText.setSelection(editText.getText().length());
        }

        @Override
        public void onClick(final View v) {
            // The switch is flipped in code, then the field follows its new state.
            visibilityToggle.toggle();
            updateInputType();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that does not implement FragmentHost gets the no-op host, so host is never
        // null after attach.
        if (context instanceof FragmentHost) {
            host = (FragmentHost) context;
        } else {
            host = new NoOpFragmentHost();
        }
        // One chained assignment, so every alias refers to the same object as host; setting host
        // again later does not update them.
        setupHost = fragmentNavigator = setupListener = fragmentStack = actionBarHelper = fragmentListener =
                stackActivity = host;
    }

    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // With the flag on, every transition, enter or exit and whatever transit or nextAnim, uses
        // nav_host_fade_out; with it off, Fragment's default applies.
        if (FeatureFlags.useTransitionAnimation) {
            return AnimationUtils.loadAnimation(getContext(), R.anim.nav_host_fade_out);
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }
    // Plain EditText forms (sign-in, location): a label above each field, validation by input
    // type, the submit state re-checked on every edit.

    /** Told after each edit with the form's fields. */
    public interface FieldValidator {
        /**
         * Gets the same list that was passed to addFieldValidation, which areFieldsValid can
         * check.
         */
        void onFieldsValidated(List<EditText> fields);
    }

    /** The label is highlighted while its field has focus. */
    public void bindLabel(final EditText field, final android.widget.TextView label) {
        field.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                label.setSelected(hasFocus);
            }
        });
    }

    /** A tap anywhere on the field's row focuses the field and shows the keyboard. */
    public void bindContainer(final View container, final EditText field) {
        attachKeyboardOnClick(container, field);
    }

    /**
     * The field is checked by the validation type (CanaryTextWatcher.validate) and, after each
     * edit, the validator gets the whole list.
     */
    public void addFieldValidation(final EditText field, final android.widget.TextView label, final int validationType,
                                   final List<EditText> fields, final FieldValidator validator) {
        // The type is kept in the field's tag under R.id.validation_type, where areFieldsValid
        // reads it back.
        field.setTag(R.id.validation_type, validationType);
        field.addTextChangedListener(new CanaryTextWatcher(validationType) {
            @Override
            public void afterTextChanged(final Editable s) {
                super.afterTextChanged(s);
                // Activated marks the label as invalid: it is true when validate fails for this
                // type.
                label.setActivated(!CanaryTextWatcher.validate(s, validationType));
                if (validator != null) {
                    validator.onFieldsValidated(fields);
                }
            }
        });
    }

    /** Every field valid by its validation type; a field without one must not be empty. */
    public boolean areFieldsValid(final List<EditText> fields) {
        for (EditText field : fields) {
            Object type = field.getTag(R.id.validation_type);
            // An untagged field with text "" fails and one with "a" passes; a tagged field follows
            // CanaryTextWatcher.validate for its type. An empty list gives true.
            boolean valid = type instanceof Integer
                    ? CanaryTextWatcher.validate(field.getText(), (Integer) type)
                    : field.getText().length() > 0;
            if (!valid) {
                return false;
            }
        }
        return true;
    }

    /** As addFragment, under the given tag. */
    public void addFragment(Fragment newFragment, String tag, int containerId) {
        final FragmentActivity activity = getActivity();
        // The same guards as addFragment(Fragment, int), checked together; a caller-chosen tag
        // lets several instances of one class be told apart.
        if (newFragment == null || activity == null) {
            return;
        }
        host.hideKeyboard();
        AppUtils.addFragment(null, activity.getSupportFragmentManager(), newFragment, tag, containerId);
    }

    /** Shows a password field's text while its check box is checked. */
    public static class PasswordToggleListener implements View.OnClickListener {
        private final android.widget.CompoundButton checkBox;
        private final EditText editText;

        public PasswordToggleListener(final android.widget.CompoundButton checkBox, final EditText editText) {
            this.checkBox = checkBox;
            this.editText = editText;
        }

        @Override
        public void onClick(final View v) {
            checkBox.toggle();
            // refresh can also be called on its own to apply the check box's current state without
            // toggling it.
            refresh();
        }

        /** Applies the check box's state to the field, keeping the cursor at the end. */
        public void refresh() {
            // Read before setInputType and put back right after it.
            Typeface typeface = editText.getTypeface();
            editText.setInputType(checkBox.isChecked()
                    ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setTypeface(typeface);
            editText.setSelection(editText.getText().length());
        }
    }
}
