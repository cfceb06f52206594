/*
 * A ScrollView whose scrolling can be switched off through setScrollingEnabled; the change takes
 * effect from the next touch.
 */
package is.torratia.canary.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Custom scroll view that can disable scrolling.
 */
public class CustomScrollView extends ScrollView {

    public boolean scrollingEnabled = true;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isScrollingEnabled() {
        return scrollingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is disabled, touches are never intercepted, so child views keep every
        // gesture.
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // When scrolling is disabled, returning false on the down event declines the
                // gesture, so it goes no further in this view.
                return scrollingEnabled && super.onTouchEvent(ev);

            default:
                return super.onTouchEvent(ev);
        }
    }

    public void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }
}
