package is.torratia.canary.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import app.databinding.EditFieldBinding;

import is.torratia.canary.R;

/**
 * Custom view containing {@link EditText} and a {@link TextView} label
 */
public class EditTextWithLabel extends RelativeLayout implements View.OnTouchListener {
    public EditFieldBinding binding;

    @ColorRes public int labelColor;
    @ColorRes public int focusedLabelColor;
    @ColorRes public int textColor;
    public boolean focused;

    public int validation;

    public EditTextWithLabel(Context context) {
        super(context);
        init(context, null);
    }

    public EditTextWithLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EditTextWithLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Setup fields with given custom attributes
     * See {@link R.styleable#EditTextWithLabel} for attributes
     *
     * @param context context
     * @param attrs   attributes
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = EditFieldBinding.inflate(inflater, this, true);

        // Indices passed to the TypedArray getters are positions in R.styleable.EditTextWithLabel,
        // so reordering that array changes which attribute each read gets. All values are read
        // before recycle(), and the array is not used after it.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditTextWithLabel);

        String label = a.getString(6);
        String hint = a.getString(5);
        String text = a.getString(0);
        boolean editable = a.getBoolean(3, true);
        // Resource ids are stored, not resolved colors; each color change resolves them again
        // through ContextCompat.getColor.
        labelColor = a.getResourceId(7, R.color.gray_label);
        textColor = a.getResourceId(9, R.color.black_text);
        focusedLabelColor = a.getResourceId(4, R.color.blue_focused);
        // The default applies only when the attribute is absent, and input type is applied only to
        // editable fields.
        int inputType = a.getInt(2, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        boolean hideDivider = a.getBoolean(8, false);
        // Without the attribute, input is capped at 50 characters by the length filter below.
        int maxCharacters = a.getInt(1, 50);

        a.recycle();

        // hide the label when none is given
        if (TextUtils.isEmpty(label)) {
            binding.editTextLabel.setVisibility(View.GONE);
        } else {
            binding.editTextLabel.setText(label);
        }

        binding.editTextView.setHint(hint);
        binding.editTextView.setText(text);

        // save default font
        Typeface defaultFont = binding.editTextView.getTypeface();

        if (editable) {
            binding.editTextView.setInputType(inputType);
        }

        binding.editTextLabel.setTextColor(ContextCompat.getColor(context, labelColor));
        binding.editTextView.setTextColor(ContextCompat.getColor(context, textColor));
        binding.editTextView.setTypeface(defaultFont);
        // setFilters replaces every existing filter, so the length cap is the only one left.
        binding.editTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCharacters)});

        // Long-click follows editable too, so a read-only field offers no selection or paste menu.
        binding.editTextView.setClickable(editable);
        binding.editTextView.setFocusable(editable);
        binding.editTextView.setLongClickable(editable);

        // Touches on a read-only field are forwarded to this view, so click handling set on the
        // container still fires.
        if (!editable) {
            binding.editTextView.setOnTouchListener(this);
            binding.editTextView.setFocusable(false);
        }

        binding.divider.setVisibility(hideDivider ? View.GONE : View.VISIBLE);

        // handle focus changes
        binding.editTextView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                focused = hasFocus;

                if (hasFocus) {
                    highlightLabel();
                }

                // This runs on both gain and loss of focus, so the label color always ends in the
                // color for the current focus state.
                updateLabelColor(hasFocus);
            }
        });
    }

    /**
     * Update label color depending on if {@link EditText} has focus or not
     * @param hasFocus true if {@link EditText} has focus
     */
    private void updateLabelColor(boolean hasFocus) {
        if (hasFocus) {
            int selectedLabelColor = ContextCompat.getColor(getContext(), focusedLabelColor);
            binding.editTextLabel.setTextColor(selectedLabelColor);
        } else {
            binding.editTextLabel.setTextColor(ContextCompat.getColor(getContext(), labelColor));
        }
    }

    /**
     * @param watcher Add a listener to edittext changes
     */
    public void addTextWatcher(TextWatcher watcher) {
        binding.editTextView.addTextChangedListener(watcher);
    }

    /**
     * @return internal {@link EditText} being used in view
     */
    public EditText getEditText() {
        return binding.editTextView;
    }

    /**
     * @return label {@link TextView}
     */
    public TextView getLabel() {
        return binding.editTextLabel;
    }

    public View getDivider() {
        return binding.divider;
    }

    /**
     * @return internal text value of {@link EditText}
     */
    public String getInputText() {
        return binding.editTextView.getText().toString();
    }

    /**
     * @return validation value
     */
    public int getValidation() {
        return validation;
    }

    /**
     * Color the divider and reset the label color while the field is not focused
     */
    public void highlightLabel() {
        if (!focused) {
            int highlightedLabelColor = ContextCompat.getColor(getContext(), R.color.highlight_divider);
            binding.editTextLabel.setTextColor(ContextCompat.getColor(getContext(), labelColor));
            binding.divider.setBackgroundColor(highlightedLabelColor);
        }
    }

    /**
     * Show error color on label and divider
     */
    public void showError() {
        int highlightedLabelColor = ContextCompat.getColor(getContext(), R.color.red_error);
        binding.editTextLabel.setTextColor(highlightedLabelColor);
        binding.divider.setBackgroundColor(highlightedLabelColor);
    }

    /**
     * The inner views carry the same ids in every row: only this view's own state (its text) is
     * saved and restored, so no row is restored with another row's words.
     */
    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    /**
     * Restore input text when activity is rebuilt
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // State not written by this class goes straight to the superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        // The superclass state is restored before the text is set.
        super.onRestoreInstanceState(ss.getSuperState());

        binding.editTextView.setText(ss.text);
    }

    /**
     * Save input text in activity in case it is rebuilt
     * @return saved state
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.text = binding.editTextView.getEditableText().toString();

        return ss;
    }

    /**
     * Forward touch events on the non-editable field to this view
     * @param v     view
     * @param event touch event
     * @return      false
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event to the EditText, which neither takes focus nor clicks
        // while read-only.
        onTouchEvent(event);
        return false;
    }

    /**
     * Show or hide cursor on {@link EditText}
     * @param visible   visible or not
     */
    public void setCursorVisible(boolean visible) {
        binding.editTextView.setCursorVisible(visible);
    }

    /**
     * Enable or disable view
     * @param enabled   enabled or not
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        binding.editTextView.setEnabled(enabled);
        binding.editTextLabel.setEnabled(enabled);
    }

    /**
     * Set text on input field
     * @param text  text
     */
    public void setText(String text) {
        binding.editTextView.setText(text);
    }

    /**
     * Set text on input field using string resource id
     * @param text  text
     */
    public void setText(@StringRes int text) {
        binding.editTextView.setText(text);
    }

    /**
     * @param validation    validation value
     */
    public void setValidation(int validation) {
        this.validation = validation;
    }

    public static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        public String text;

        public SavedState(Parcelable p) {
            super(p);
        }

        /**
         * Fields are read in the same order writeToParcel wrote them: superclass state first, then
         * text.
         */
        private SavedState(Parcel in) {
            super(in);
            text = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(text);
        }
    }
}
