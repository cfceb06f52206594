/*
 * Checks a bound bottom row of DetailCardAdapter: the title it shows and the card it reports when
 * tapped. The adapter is given tapped::add as its listener, so each reported card is appended to a
 * list the test inspects. The holder for position 1 is created and bound by calling the adapter
 * directly, with a RecyclerView as parent, so no layout pass is needed. findText walks the view
 * tree depth-first for a TextView with text.
 */
package app.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import is.torratia.canary.R;
import is.torratia.canary.util.CardType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dashboard's bottom cards (DetailCardAdapter's BottomItemHolder rows): their titles, and a tap reporting the card. */
@RunWith(RobolectricTestRunner.class)
public class DashboardCardsTest {

    @Test
    public void bottomCardsShowTheirTitlesAndReportTheTappedCard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<CardType> tapped = new ArrayList<>();
        DetailCardAdapter adapter = new DetailCardAdapter(tapped::add);
        // Position 1 is GET_HELP, so the view type and the expected title below both come from
        // that item.
        adapter.setItems(Arrays.asList(CardType.MANAGE_MODES, CardType.GET_HELP));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        // Runs any work that binding posted to the main looper before the views are inspected.
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = findText(row.itemView);
        assertNotNull(title);
        assertEquals(activity.getString(R.string.dashboard_get_help), title.getText().toString());

        // The title is on the card that takes the tap.
        assertNotNull(findText(row.itemView.findViewById(R.id.card_2)));
        // A single click must add exactly one entry, GET_HELP. An extra or repeated report would
        // make the list differ.
        row.itemView.findViewById(R.id.card_2).performClick();
        assertEquals(Arrays.asList(CardType.GET_HELP), tapped);
    }

    private static TextView findText(View row) {
        // Only the view passed in is returned even when its text is empty. Children go through the
        // non-empty check below.
        if (row instanceof TextView) return (TextView) row;
        if (row instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) row;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                // Empty text views are skipped so the search moves on to later siblings. A subtree
                // with no non-empty text gives null.
                if (found != null && found.getText().length() > 0) return found;
            }
        }
        return null;
    }
}
