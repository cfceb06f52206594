package is.torratia.canary.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import is.torratia.canary.R;

/**
 * The header of the stack activities (layout activity_stack): a back arrow, the title, a text
 * button on the right, a help button and a close button. Clicks on the right, help and close
 * buttons go to the listener a screen attached (a View.OnClickListener) while it is active;
 * without one, back and close fall back to the activity.
 */
public class StackHeader {

    public final Activity activity;

    public final View headerView;

    public final TextView titleView;

    public final View backButton;

    public final View closeButton;

    public final View helpButton;

    public final Button rightButton;

    public final ProgressBar progressBar;

    /** The screen that receives header clicks, or null. */
    public View.OnClickListener listener;

    public boolean modal = false;

    public StackHeader(Activity activity) {
        this.activity = activity;
        headerView = activity.findViewById(R.id.stack_header);
        titleView = activity.findViewById(R.id.header_title);
        backButton = activity.findViewById(R.id.header_back);
        closeButton = activity.findViewById(R.id.header_close);
        helpButton = activity.findViewById(R.id.header_help);
        rightButton = activity.findViewById(R.id.header_right_button);
        progressBar = activity.findViewById(R.id.header_progress);

        backButton.setOnClickListener(v -> activity.onBackPressed());
        closeButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            } else {
                activity.finish();
            }
        });
        helpButton.setOnClickListener(this::dispatch);
        rightButton.setOnClickListener(this::dispatch);
        reset();
    }

    private void dispatch(View view) {
        if (listener != null) listener.onClick(view);
    }

    /** Title cleared, only the back arrow shown (or close when modal), no listener. */
    public void reset() {
        listener = null;
        titleView.setText("");
        setVisible(true);
        setBackVisible(!modal);
        setCloseVisible(modal);
        setHelpVisible(false);
        setRightButtonVisible(false);
        setProgressVisible(false);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int res) {
        if (res == 0) {
            titleView.setText("");
        } else {
            titleView.setText(res);
        }
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setBackgroundColor(int color) {
        headerView.setBackgroundColor(color);
    }

    public void setBackgroundColorRes(int colorRes) {
        if (colorRes == 0) return;
        headerView.setBackgroundColor(ContextCompat.getColor(activity, colorRes));
    }

    public void setVisible(boolean visible) {
        headerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBackVisible(boolean visible) {
        backButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setCloseVisible(boolean visible) {
        closeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setHelpVisible(boolean visible) {
        helpButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightButtonVisible(boolean visible) {
        rightButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightButtonText(int res) {
        if (res != 0) rightButton.setText(res);
        setRightButtonVisible(res != 0);
    }

    public void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** A listener that is not a View.OnClickListener is ignored; active false detaches. */
    public void setListener(Object listener, boolean active) {
        if (active && listener instanceof View.OnClickListener) {
            this.listener = (View.OnClickListener) listener;
        } else if (!active || listener == null) {
            this.listener = null;
        }
    }
}
