package adapters;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.adapters.SimplePagerAdapter;

/**
 * The set-up slideshow's pages. They are see-through: the fragment behind the pager animates the
 * device and mode pictures as they are swiped. The show runs from the connecting page through the
 * three modes to auto-arm (6 pages); the Bluetooth set-up's show goes on to the firmware download
 * and its finish, 8 pages, so that its last page is position 7.
 */
public class SlideShowAdapter extends SimplePagerAdapter {
    private final Context context;
    private final boolean bluetooth;

    public SlideShowAdapter(Context context) {
        this(context, false);
    }

    public SlideShowAdapter(Context context, boolean bluetooth) {
        this.context = context;
        this.bluetooth = bluetooth;
    }

    @Override
    public int getCount() {
        return bluetooth ? 8 : 6;
    }

    @Override
    public View createPage(int position, ViewPager viewPager) {
        return new View(context);
    }
}
