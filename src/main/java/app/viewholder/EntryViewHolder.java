/*
 * Base view holder for timeline cards. It holds the owning activity and the card's top and bottom
 * divider views, and leaves entry and upsell binding to subclasses. updateDividers sets divider
 * visibility from the card's neighbours in the adapter's card list.
 */
package app.viewholder;

import android.view.View;

import is.torratia.canary.R;
import is.torratia.canary.ui.BaseActivity;

import java.security.InvalidParameterException;
import java.util.List;

import app.api.models.Entry;
import app.thumbnail.Thumbnail;
import ui.cards.CardAdapter.CardItem;

public abstract class EntryViewHolder extends LifecycleViewHolder {
    public BaseActivity activity;
    public View topDivider;
    public View bottomDivider;

    public EntryViewHolder(View view, BaseActivity baseActivity) {
        super(view);
        activity = baseActivity;

        topDivider = view.findViewById(R.id.top_divider);
        bottomDivider = view.findViewById(R.id.bottom_divider);
        // Every card layout must include both divider views, because updateDividers uses them
        // without null checks, so a bad layout fails here at construction.
        if (topDivider == null || bottomDivider == null) {
            throw new InvalidParameterException("View that was passed into EntryViewHolder doesn't have proper page terminators.");
        }
    }

    public abstract void bindEntry(Entry entry);

    public abstract void bindUpsell(Thumbnail thumbnail);

    /**
     * The entry card must be in cards; with an index of -1, the previous-card check would read
     * index -2 and throw. Card types outside the listed cases leave the dividers untouched.
     */
    public void updateDividers(CardItem entryCardItem, List<CardItem> cards) {
        int cardLocation = cards.indexOf(entryCardItem);
        switch (entryCardItem.getType()) {
            // Shows both dividers and then falls through into the shared neighbour checks, which
            // can hide them again.
            case SUBMIT_FEEDBACK_CODE:
                topDivider.setVisibility(View.VISIBLE);
                bottomDivider.setVisibility(View.VISIBLE);
            case SIMPLE_CODE:
            case HOMEHEALTH_CODE:
            case MOTION_CODE:
            case MOTION_NVE_CODE:

                // The bottom divider shows when the next card is a header or this is the last
                // card. For example, with 3 cards at index 2, 3 > 3 is false, so it stays visible.
                if ((cards.size()) > cardLocation + 1) {
                    if (cards.get(cardLocation + 1).getType() == CardItem.CardType.HEADER) {
                        bottomDivider.setVisibility(View.VISIBLE);
                    } else {
                        bottomDivider.setVisibility(View.INVISIBLE);
                    }
                } else {
                    bottomDivider.setVisibility(View.VISIBLE);
                }

                // The first card keeps whatever top divider visibility it already had.
                if (cardLocation != 0) {
                    if (cards.get(cardLocation - 1).getType() == CardItem.CardType.HEADER) {
                        topDivider.setVisibility(View.VISIBLE);
                    } else {
                        topDivider.setVisibility(View.INVISIBLE);
                    }
                }
                break;
        }
    }
}
