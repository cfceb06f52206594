/*
 * Lists country codes, each row showing the name and, when enabled, the dial code. setItem records
 * a chosen entry's code and name, which the getters return, and then refreshes the list.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.model.device.CountryCode;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.CustomBaseView;

import java.util.List;

public class LabeledItemAdapter extends ArrayAdapter<CountryCode> {

    public Context context;
    public String secondaryText;
    public String primaryText;
    public boolean showSecondary;

    public LabeledItemAdapter(Context context, List<CountryCode> names, String primary, boolean showSecondary) {
        // Resource id 0 is passed because getView inflates its own layout.
        super(context, 0, names);
        this.context = context;
        this.secondaryText = primary;
        this.showSecondary = showSecondary;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public Object getPrimaryText() {
        return primaryText;
    }

    public void setItem(CountryCode countryCode) {
        // The code goes to secondaryText and the name to primaryText.
        this.secondaryText = countryCode.code;
        this.primaryText = countryCode.name;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if(view == null) {
            LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.list_line_item_with_icon, parent, false);
        }
        CountryCode countryCode = this.getItem(position);
        String textItem = countryCode.name;
        // With showSecondary, the row reads the name, a space, then the dial code.
        if(showSecondary) {
            textItem += " " + countryCode.dialCode;
        }
        // The inflated root must be a CustomBaseView, or this cast throws ClassCastException.
        CustomBaseView labeledItemContainer = (CustomBaseView)view;
        labeledItemContainer.getTitleView().setText(textItem);
        return view;
    }
}
