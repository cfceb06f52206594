package is.torratia.canary.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A checkable row: a title and a check view (a radio button or a check mark) that subclasses find
 * among their children. Lists set the title through getTitleView and the state through
 * setChecked.
 */
public abstract class CustomBaseView extends RelativeLayout implements Checkable {

    public CustomBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The row's label. */
    public abstract AppCompatTextView getTitleView();

    /** The view that shows the checked state. */
    public abstract View getCheckedView();

    /** The label, under the name that list adapters read it by. */
    public AppCompatTextView getTextView() {
        return getTitleView();
    }
}
