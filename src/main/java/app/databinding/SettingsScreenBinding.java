/*
 * Concrete binding for a screen built around a VerticalViewPager with six card blocks, each a
 * RelativeLayout card, an image and a LinearLayout. The screen also has title and subtitle text,
 * an action button, a button row, and a bottom bar with a header and two icons. The constructor
 * collects all thirty views by id, hands them to VerticalPagerBinding in that class's argument
 * order, keeps the root RelativeLayout and schedules a rebind. The layout has no variables, so
 * executeBindings only resets mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.VerticalViewPager;

public class SettingsScreenBinding extends VerticalPagerBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // view id -> index in the bindings array
  static {
    // Slot 0 is reserved for the root RelativeLayout and the ids fill slots 1 to 30. Each card
    // block takes three consecutive slots, starting at 9, 12, 15, 18, 21 and 24.
    sViewsWithIds.put(R.id.button_row, 1);
    sViewsWithIds.put(R.id.linear_layout, 2);
    sViewsWithIds.put(R.id.city_field_2, 3);
    sViewsWithIds.put(R.id.subtitle_text_10, 4);
    sViewsWithIds.put(R.id.title_text_2, 5);
    sViewsWithIds.put(R.id.action_button_2, 6);
    sViewsWithIds.put(R.id.pager_view, 7);
    sViewsWithIds.put(R.id.pager_layout, 8);
    sViewsWithIds.put(R.id.first_card, 9);
    sViewsWithIds.put(R.id.first_icon, 10);
    sViewsWithIds.put(R.id.first_layout, 11);
    sViewsWithIds.put(R.id.second_card, 12);
    sViewsWithIds.put(R.id.second_icon, 13);
    sViewsWithIds.put(R.id.second_layout, 14);
    sViewsWithIds.put(R.id.third_card, 15);
    sViewsWithIds.put(R.id.third_image, 16);
    sViewsWithIds.put(R.id.third_layout, 17);
    sViewsWithIds.put(R.id.fourth_card, 18);
    sViewsWithIds.put(R.id.fourth_image, 19);
    sViewsWithIds.put(R.id.fourth_layout, 20);
    sViewsWithIds.put(R.id.fifth_card, 21);
    sViewsWithIds.put(R.id.fifth_image, 22);
    sViewsWithIds.put(R.id.fifth_layout, 23);
    sViewsWithIds.put(R.id.sixth_card, 24);
    sViewsWithIds.put(R.id.sixth_image, 25);
    sViewsWithIds.put(R.id.sixth_layout, 26);
    sViewsWithIds.put(R.id.start_icon, 27);
    sViewsWithIds.put(R.id.bottom_layout, 28);
    sViewsWithIds.put(R.id.header_text, 29);
    sViewsWithIds.put(R.id.end_icon, 30);
  }

  @NonNull
  public final RelativeLayout rootLayout;
  public long mDirtyFlags = -1L;

  public SettingsScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 31 is the root plus the thirty mapped ids. Adding an id to the map without raising this size
    // would overflow the array mapBindings fills.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
  }

  private SettingsScreenBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow VerticalPagerBinding's parameter order: title (5) and button (6), then
    // the bottom bar 28, 29, 27 and 30, the rows 1 to 3, the six card triples from 9 to 26, and
    // finally the subtitle (4), pager_layout (8) and pager_view (7). A swapped index still
    // compiles but either throws ClassCastException or wires the wrong view.
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[5],
        (AppCompatButton) bindings[6],
        (LinearLayout) bindings[28], (TextViewPlus) bindings[29],
        (AppCompatImageView) bindings[27], (AppCompatImageView) bindings[30],
        (RelativeLayout) bindings[1], (LinearLayout) bindings[2],
        (TextViewPlus) bindings[3],
        (RelativeLayout) bindings[9], (AppCompatImageView) bindings[10],
        (LinearLayout) bindings[11],
        (RelativeLayout) bindings[12], (AppCompatImageView) bindings[13],
        (LinearLayout) bindings[14],
        (RelativeLayout) bindings[15], (ImageView) bindings[16],
        (LinearLayout) bindings[17],
        (RelativeLayout) bindings[18], (ImageView) bindings[19],
        (LinearLayout) bindings[20],
        (RelativeLayout) bindings[21], (ImageView) bindings[22],
        (LinearLayout) bindings[23],
        (RelativeLayout) bindings[24], (ImageView) bindings[25],
        (LinearLayout) bindings[26],
        (AppCompatTextView) bindings[4],
        (RelativeLayout) bindings[8],
        (VerticalViewPager) bindings[7]);
    // bindings[0] is the root passed in, cast to RelativeLayout. Its tag is cleared before
    // setRootTag stores this binding on root so bind can find it again.
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 1 is the only dirty bit this binding uses. Any nonzero value makes hasPendingBindings
        // return true.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // There are no variables, so every id is reported as handled without storing anything.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Only the flag is reset. No view is updated because nothing is bound.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
