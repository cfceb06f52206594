// Stand-in for Tinkoff's ScrollingPagerIndicator (ru.tinkoff.scrollingpagerindicator), which no
// registry here serves: a row of dots, one per page, with the current page's dot highlighted.
package ru.tinkoff.scrollingpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * Draws one dot per page, with the current page's dot in full white and the others
 * half-transparent, centred across the view. Unlike the library, this stub ignores the attribute
 * set, so dot colours and sizes cannot be styled. It never scrolls or scales the dots when there
 * are many pages.
 */
public class ScrollingPagerIndicator extends View {

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dotCount;
    private int currentPosition;

    public ScrollingPagerIndicator(Context context) {
        this(context, null);
    }

    public ScrollingPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachToPager(ViewPager pager) {
        dotCount = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        currentPosition = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                dotCount = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
                setCurrentPosition(position);
            }
        });
        invalidate();
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        dotCount = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                dotCount = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
                if (rv.getLayoutManager() instanceof LinearLayoutManager) {
                    setCurrentPosition(((LinearLayoutManager) rv.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
                }
            }
        });
        invalidate();
    }

    public void setDotCount(int count) {
        dotCount = count;
        invalidate();
    }

    public int getDotCount() {
        return dotCount;
    }

    public void setCurrentPosition(int position) {
        if (position >= 0) {
            currentPosition = position;
            invalidate();
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 4f;
        float spacing = radius * 3;
        float start = (getWidth() - spacing * (dotCount - 1)) / 2f;
        for (int i = 0; i < dotCount; i++) {
            dotPaint.setColor(i == currentPosition ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawCircle(start + i * spacing, getHeight() / 2f, radius, dotPaint);
        }
    }
}
