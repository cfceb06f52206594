package is.torratia.canary.ui.views.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * A row of dots, one per page of a ViewPager, with the current page's dot highlighted. The
 * pager's page changes also reach the listener set with setOnPageChangeListener.
 */
public class CirclePageIndicator extends ScrollingPagerIndicator {
    private ViewPager viewPager;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager view) {
        viewPager = view;
        attachToPager(view);
    }

    /** Call after setViewPager. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }
}
