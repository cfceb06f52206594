/*
 * Shows video clips as rows with a thumbnail, a duration in two-digit minutes and seconds, and a
 * size in KB or MB. The list passed in is the one held, so changes the caller makes to it appear
 * on the next refresh.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.model.clip.VideoClip;

import is.torratia.canary.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class ClipListAdapter extends BaseAdapter {

    /**
     * The caller's own list; getCount and getView read it directly.
     */
    public final List<VideoClip> items;
    public final Context context;

    public ClipListAdapter(@NonNull Context context, @NonNull List<VideoClip> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public VideoClip getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClipHolder holder;

        if (convertView != null && convertView.getTag() instanceof ClipHolder) {
            holder = (ClipHolder) convertView.getTag();
        } else {
            // Inflated with no parent, so the row root's layout parameters from XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.clip_list_item, null);
            holder = new ClipHolder();
            holder.titleView = convertView.findViewById(R.id.clip_name);
            holder.durationView = convertView.findViewById(R.id.clip_duration);
            holder.sizeView = convertView.findViewById(R.id.clip_size);
            holder.thumbnailView = convertView.findViewById(R.id.previewImage);
        }

        VideoClip clip = items.get(position);
        int duration = clip.getDuration();
        float size = clip.getSize();
        // Sizes under 1024 are shown as KB, so the value is taken in KB. 2560 becomes 2 MB because
        // the int cast drops the fraction.
        float convertedSize = (int)(size/1024F);
        // A duration of 125 gives minutes 2 and seconds 5, formatted as 02 and 05.
        float seconds =  (duration % 60);
        float minutes = ((int)(duration/60));

        // The "##" pattern shows no fraction digits; HALF_UP rounds the KB size, so 512.6 shows as
        // 513.
        DecimalFormat format = new DecimalFormat("##");
        format.setMinimumIntegerDigits(2);
        format.setRoundingMode(RoundingMode.HALF_UP);
        String formattedMinutes = format.format(minutes);
        String formattedSeconds = format.format(seconds);

        String clipDuration = context.getString(R.string.clip_duration, formattedMinutes, formattedSeconds);
        holder.durationView.setText(clipDuration);
        // Minimum of one digit for the size, so 5 shows as 5 rather than 05.
        format.setMinimumIntegerDigits(1);

        if (size < 1024F) {
            String clipSize = context.getString(R.string.clip_size_kb, format.format(size));
            holder.sizeView.setText(clipSize);
        } else {
            String clipSize = context.getString(R.string.clip_size_mb, format.format(convertedSize));
            holder.sizeView.setText(clipSize);
        }

        r9.d.h().e(clip.getFilePath(), holder.thumbnailView);
        holder.titleView.setText(clip.getThumbnailUrl());
        return convertView;
    }

    public class ClipHolder {
        public TextView titleView;
        public TextView durationView;
        public TextView sizeView;
        public ImageView thumbnailView;
    }
}
