/*
 * A checkable row that keeps no checked state of its own: isChecked, setChecked and toggle all
 * read or write the radio button found under the checked id. The title, detail, icon, footer and
 * radio views are each found by id on first request and then cached, so the layout must already
 * hold them when a getter runs.
 */
package is.torratia.canary.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import is.torratia.canary.R;

/**
 * Checkable row backed by a radio button, with title, detail, icon and footer views.
 */

public class CustomRadioLocationView extends CustomBaseView {

    public AppCompatTextView titleView;
    public TextView detailView;
    public AppCompatImageView iconView;
    public AppCompatRadioButton radioButton;
    public TextView footerView;

    public CustomRadioLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public AppCompatTextView getTitleView() {
        if (titleView == null)
            titleView = findViewById(R.id.title);
        return titleView;
    }

    @Override
    public AppCompatRadioButton getCheckedView()
    {
        if (radioButton == null)
            radioButton = findViewById(R.id.checked);

        return radioButton;
    }

    public AppCompatImageView getIconView() {
        if (iconView == null)
            iconView = findViewById(R.id.icon_view);

        return iconView;
    }

    public TextView getDetailView() {
        if (detailView == null)
            detailView = findViewById(R.id.detail);

        return detailView;
    }

    public TextView getFooterView()
    {
        if (footerView == null)
            footerView = findViewById(R.id.footer_text);

        return footerView;
    }

    @Override
    public boolean isChecked() {
        // Any change to the radio button, including a direct tap on it, shows up here.
        return getCheckedView().isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        getCheckedView().setChecked(checked);
    }

    @Override
    public void toggle() {
        // Reads the button's current state and writes back its opposite, so a checked row becomes
        // unchecked.
        getCheckedView().setChecked(!isChecked());
    }
}
