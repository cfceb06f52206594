/*
 * A checkable row that keeps its checked state in a field and copies it onto a radio button and
 * onto the label's selected state.
 */
package is.torratia.canary.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import is.torratia.canary.R;

/**
 * Checkable row backed by a radio button and a label.
 */
public class CustomRadioView extends CustomBaseView {

    public boolean checked;
    public AppCompatTextView titleView;
    public AppCompatRadioButton radioButton;

    public CustomRadioView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public AppCompatTextView getTitleView() {
        if (titleView== null)
            titleView = findViewById(R.id.label);
        return titleView;
    }

    @Override
    public AppCompatRadioButton getCheckedView()
    {
        if (radioButton == null)
            radioButton = findViewById(R.id.checked);

        return radioButton;
    }

    @Override
    public boolean isChecked()
    {
        // Reads the field, not the radio button, so only setChecked and toggle change what is
        // reported.
        return checked;
    }

    @Override
    public void setChecked(boolean checked)
    {
        getCheckedView().setChecked(checked);
        this.checked = checked;
        // Marking the label selected lets state-based text colours or backgrounds follow the
        // checked state.
        getTitleView().setSelected(checked);

    }

    @Override
    public void toggle()
    {
        setChecked(!isChecked());
    }
}
