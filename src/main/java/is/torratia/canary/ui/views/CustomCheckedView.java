/*
 * A checkable row whose checked state lives in a field and shows as a check icon. The label and
 * icon views are looked up by id on first use and then cached.
 */
package is.torratia.canary.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import is.torratia.canary.R;

public class CustomCheckedView extends CustomBaseView {

    public boolean checked;
    public AppCompatTextView labelView;
    public ImageView checkIcon;

    public CustomCheckedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public AppCompatTextView getTitleView() {
        if (labelView == null)
            labelView = findViewById(R.id.label);
        return labelView;
    }

    @Override
    public View getCheckedView()
    {
        if (checkIcon == null) checkIcon = (ImageView) findViewById(R.id.checked);

        return checkIcon;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {

        if (checked) {
            getCheckedView().setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the row's layout does not
            // shift.
            getCheckedView().setVisibility(View.INVISIBLE);
        }

        this.checked = checked;
    }

    @Override
    public void toggle() { }
}
