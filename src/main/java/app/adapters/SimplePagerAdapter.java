/*
 * Base pager whose pages are plain Views. Subclasses build each page in createPage;
 * instantiateItem adds it to the pager and returns the view itself as the page key, and
 * destroyItem removes it.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public abstract class SimplePagerAdapter extends PagerAdapter
{
	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// The page key is the view itself, so an identity check matches them.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		// The container must be a ViewPager, or the cast throws.
		ViewPager viewPager = (ViewPager) container;
		View page = createPage(position, viewPager);
		viewPager.addView(page);
		return page;
	}

	public abstract View createPage(int position, ViewPager viewPager);
}
