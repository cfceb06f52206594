/*
 * Shows history entries as rows with a formatted date and the entry's first thumbnail, each row
 * forced to rowHeight. The holder is kept in the view's tag so reused rows skip the view lookups.
 * setRowHeight triggers a rebind so existing rows take the new height.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import app.dialogs.DateUtils;
import app.thumbnail.Thumbnail;
import app.ui.devices.RowViewHolder;

import history.Entry;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ThumbnailImageView;

import java.util.List;

public class ThumbnailRowAdapter extends ArrayAdapter<Entry> {
    /**
     * Row height in pixels, applied through the AbsListView layout params on each bind.
     */
    public int rowHeight = 0;
    public final LayoutInflater inflater;

    public ThumbnailRowAdapter(Context context, List<Entry> history, int height) {
        super(context, 0, history);
        inflater = LayoutInflater.from(context);
        rowHeight = height;
    }

    public void setRowHeight(int height) {
        rowHeight = height;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowViewHolder holder;
        Entry item = getItem(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.device_row_item_layout, parent, false);

            holder = new RowViewHolder();
            holder.dateText = convertView.findViewById(R.id.dateTxt);
            holder.previewImage = (ThumbnailImageView) convertView.findViewById(R.id.previewImage);

            // The tag lets later calls reuse this row's holder.
            convertView.setTag(holder);
        } else {
            holder = (RowViewHolder) convertView.getTag();
        }

        holder.dateText.setText(DateUtils.formatDate(item.getDate()));

        // The old bitmap is cleared first so a recycled row does not show its previous image. Only
        // the first thumbnail is used, and it must be a Thumbnail. Entries with no thumbnails
        // show no image.
        holder.previewImage.setImageBitmap(null);
        if (!item.getThumbnails().isEmpty()) {
            Thumbnail thumbnail = (Thumbnail) item.getThumbnails().get(0);
            holder.previewImage.showThumbnail(thumbnail);
        }

        // Layout params are set on every bind, so a row inflated before setRowHeight still gets
        // the current height.
        convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, rowHeight));

        return convertView;
    }
}
