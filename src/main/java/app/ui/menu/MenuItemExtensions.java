/*
 * Static helpers that forward a content description or tooltip text to a SupportMenuItem and
 * return the MenuItem from that call, so calls can be chained.
 */
package app.ui.menu;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.internal.view.SupportMenuItem;

public final class MenuItemExtensions {

	@NonNull
	public static MenuItem setContentDescription(@Nullable SupportMenuItem item, CharSequence charSequence) {
		return item.setContentDescription(charSequence);
	}

	@NonNull
	public static MenuItem setTooltipText(@Nullable SupportMenuItem item, CharSequence charSequence) {
		return item.setTooltipText(charSequence);
	}
}
