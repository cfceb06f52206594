/*
 * Shows home names followed by two fixed action rows, add home and activate device. Action rows
 * use the accent color and home rows use dark text. The two extra rows are counted only when the
 * list is not empty.
 */
package app.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import is.torratia.canary.R;

import java.util.ArrayList;
import java.util.List;

public class StringListAdapter extends BaseAdapter {

    public List<String> items;
    public LayoutInflater inflater;

    /**
     * The context is used only to obtain the inflater.
     */
    public StringListAdapter(Context context, ArrayList<String> items, String canaryColor) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        // An empty list shows no rows at all, not even the action rows. Otherwise the two action
        // rows are added to the item count.
        return items.size() == 0 ? 0 : items.size() + 2;
    }

    @Override
    public Object getItem(int position) {
        // Rows have no item object; getView reads items by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;

        if (convertView != null && convertView.getTag() instanceof ItemHolder) {
            holder = (ItemHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.list_line_item, parent, false);
            holder = new ItemHolder();
            holder.label = convertView.findViewById(R.id.line_item_label);

            // The text size of 20sp is set once, when the row is inflated.
            holder.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }

        // With 3 homes the count is 5: positions 3 and 4 are the action rows and 0 to 2 are homes.
        if (position == getCount() - 2) {
            holder.label.setText(R.string.add_home_button);
            // Every branch sets both text and color, so no row keeps a color from another branch.
            holder.label.setTextColor(ContextCompat.getColor(inflater.getContext(), R.color.canaryColor));
        } else if (position == getCount() - 1) {
            holder.label.setText(R.string.activate_device_button);
            holder.label.setTextColor(ContextCompat.getColor(inflater.getContext(), R.color.canaryColor));
        } else {
            String home = items.get(position);
            holder.label.setText(home);
            holder.label.setTextColor(ContextCompat.getColor(inflater.getContext(), R.color.darkTextColor));
        }
        return convertView;
    }

    public static class ItemHolder {
        public AppCompatTextView label;
    }
}
