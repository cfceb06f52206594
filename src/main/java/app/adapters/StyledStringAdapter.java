/*
 * Shows strings in custom rows. When a secondary string exists at the same position, it is
 * appended after three spaces in a lighter color and a 13sp regular typeface. One constructor
 * takes primary strings only; the other also takes a parallel array of secondary strings.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.dialogs.DisplayUtils;

import is.torratia.canary.R;
import is.torratia.canary.text.style.CustomTypefaceSpan;
import is.torratia.canary.ui.views.CustomBaseView;

public class StyledStringAdapter extends ArrayAdapter<String> {
    public Context context;
    public String[] items;
    public String[] secondaryItems;
    public int layoutRes;

    public StyledStringAdapter(Context context, String[] primaryStrings, int layoutRes) {
        // The primary array given to ArrayAdapter sets the row count; getView reads its own copy
        // of the reference.
        super(context, layoutRes, primaryStrings);
        this.context = context;
        this.layoutRes = layoutRes;
        this.items = primaryStrings;
        this.secondaryItems = null;
    }

    public StyledStringAdapter(Context context, String[] primaryStrings, String[] secondaryStrings, int layoutRes) {
        super(context, layoutRes, primaryStrings);
        this.context = context;
        this.layoutRes = layoutRes;
        this.items = primaryStrings;
        this.secondaryItems = secondaryStrings;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if(view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(layoutRes, parent, false);
        }

        String primaryString = items[position];
        // The row root must be a CustomBaseView, or the cast throws.
        CustomBaseView baseView = (CustomBaseView)view;

        // The secondary array may be shorter or hold empty entries; those rows show the primary
        // string alone.
        if(secondaryItems != null && position < secondaryItems.length && !TextUtils.isEmpty(secondaryItems[position])) {
            String secondaryString = secondaryItems[position];
            Spannable spannableText = new SpannableString(primaryString + "   " + secondaryString);
            int firstSubStringBegin = primaryString.length();
            // The span covers the three spaces and the secondary string. For "Home" and "Away" it
            // runs from 4 to 11, which is the full text length.
            int firstSubStringEnd = secondaryString.length() + firstSubStringBegin + 3;
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge does not take the style.
            spannableText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.lightTextColor)), firstSubStringBegin, firstSubStringEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            Typeface latoRegularTypeface = ResourcesCompat.getFont(context, R.font.lato_regular);
            // 13sp is converted to pixels for this display.
            CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan("", latoRegularTypeface, DisplayUtils.spToPx(context, 13.0F));
            spannableText.setSpan(customTypefaceSpan, firstSubStringBegin, firstSubStringEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            baseView.getTitleView().setText(spannableText);
        } else {
            baseView.getTitleView().setText(primaryString);
        }

        return view;
    }
}
