package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * The scroll positions of a paged screen whose pages are drawn behind the pager (the membership
 * screen's stacked page layouts): one empty, see-through page a page.
 */
public class PagesAdapter extends PagerAdapter {
    private final Context context;
    private final List<?> pages;

    public PagesAdapter(Context context, List<?> pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = new View(context);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
