package is.torratia.canary.ui.views;

import android.content.Context;
import android.graphics.Point;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * PagerContainer: A layout that displays a ViewPager with its children that are outside
 * the typical pager bounds.
 */
public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {

    boolean scrolling = false;
    private ViewPager pager;
    private Point centerPoint = new Point();
    private Point touchPoint = new Point();

    public PagerContainer(Context context) {
        super(context);
        initPager();
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPager();
    }

    public PagerContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPager();
    }

    private void initPager() {
        //Disable clipping of children so non-selected pages are visible
        setClipChildren(false);
        //Use a software layer
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // Precondition: the first child is a ViewPager. A wrong type or a missing child is
            // reported as IllegalStateException.
            pager = (ViewPager) getChildAt(0);
            pager.setOnPageChangeListener(this);
        } catch (Exception e) {
            throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
        }
    }

    public ViewPager getPager() {
        return pager;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        //Need these to calculate offset in touch events
        centerPoint.x = w / 2;
        // The centre is recomputed on every resize, so touch offsets follow the current size.
        centerPoint.y = h / 2;
    }

    //Relay touch events to pager, offsetting them if necessary
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                touchPoint.x = (int) ev.getX();
                touchPoint.y = (int) ev.getY();
                break;
            default:
                break;
        }
        // touchPoint changes only on ACTION_DOWN, so every event in a gesture gets the same shift
        // and drag distances are kept. Width 600, down at x=100: shift +200, and a move to 150
        // reaches the pager at 350.
        ev.offsetLocation(centerPoint.x - touchPoint.x, centerPoint.y - touchPoint.y);
        return pager.dispatchTouchEvent(ev);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //We care about scrolling state for ensuring redraws
        if (scrolling) {
            //When scrolling, invoke invalidate so that child views outside the bounds will draw
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //0 is the idle scroll state
        scrolling = (state != 0);
    }
}
