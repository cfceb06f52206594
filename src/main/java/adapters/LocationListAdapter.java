/*
 * Copies each row of a location cursor into a LocationKeys object, so the list no longer depends
 * on the cursor's position, then binds each copied row's name and address into the given row
 * layout. updateCursor is the one place the rows change: it empties the list before reading and
 * then notifies the list view, so a newer cursor replaces the rows instead of adding to them.
 */
package adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import is.torratia.canary.R;
import is.torratia.canary.fragments.settings.LocationKeys;

/**
 * The location list's rows (name and address) read from a location cursor with the columns
 * location_id, name and address. listMode 1 (adding a device) shows the row's arrow.
 */
public class LocationListAdapter extends BaseAdapter {
    private final Context context;
    private final int layout;
    private final int listMode;
    /**
     * Filled only by updateCursor, in the order the cursor returns its rows; getItem and getView
     * index into it by position.
     */
    private final List<LocationKeys> rows = new ArrayList<>();

    public LocationListAdapter(Context context, int layout, Cursor cursor, int listMode) {
        this.context = context;
        this.layout = layout;
        this.listMode = listMode;
        updateCursor(cursor);
    }

    /** Reads the cursor's rows (the cursor stays the loader's) and shows them. */
    public void updateCursor(Cursor cursor) {
        rows.clear();
        // A null or empty cursor leaves the list empty, and the notify below still runs, so a list
        // that showed old rows is cleared.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                LocationKeys row = new LocationKeys();
                // getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks any of
                // the three columns.
                row.id = cursor.getString(cursor.getColumnIndexOrThrow("location_id"));
                row.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                row.address = cursor.getString(cursor.getColumnIndexOrThrow("address"));
                rows.add(row);
            } while (cursor.moveToNext());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a location across updateCursor
        // calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still holds its previous texts and arrow state, which is why all three
        // are set again below.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        LocationKeys row = rows.get(position);
        ((TextView) view.findViewById(R.id.location_name)).setText(row.name);
        ((TextView) view.findViewById(R.id.location_address)).setText(row.address);
        view.findViewById(R.id.location_arrow).setVisibility(listMode == 1 ? View.VISIBLE : View.GONE);
        return view;
    }
}
