package adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

import menu.MenuItem;

/**
 * The rows of a settings list (a ListView), one title each; clicks go to the list's item click
 * listener by position. The trailing arguments are unused (callers pass null).
 */
public class MenuAdapter extends ArrayAdapter<MenuItem> {

    public MenuAdapter(Context context, List<MenuItem> items, Object unused) {
        super(context, android.R.layout.simple_list_item_1, items);
    }

    public MenuAdapter(Context context, List<MenuItem> items, Object unused, Object unused2) {
        this(context, items, unused);
    }
}
