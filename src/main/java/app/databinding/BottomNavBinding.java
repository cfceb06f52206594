/*
 * Holds typed references to the views of the bottom_nav layout, so callers can reach them without
 * repeated lookups. inflate builds the view tree from the layout resource and hands its root to
 * bind. bind looks up each required child by ID and constructs the holder only when all seven are
 * present. If a child is missing, binding stops with a NullPointerException that names the
 * resource, so a layout whose IDs no longer match these fields fails at bind time rather than on
 * first use.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import is.torratia.canary.ui.views.BottomNavigationView;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.R;

public final class BottomNavBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final TextViewPlus titleText;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final View divider;

  private BottomNavBinding(@NonNull RelativeLayout rootView, @NonNull CardView card,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull FragmentContainerView fragmentContainer, @NonNull TextViewPlus titleText,
      @NonNull AppCompatImageView iconView, @NonNull FrameLayout contentFrame,
      @NonNull View divider) {
    this.rootView = rootView;
    this.card = card;
    this.bottomNavigation = bottomNavigation;
    this.fragmentContainer = fragmentContainer;
    this.titleText = titleText;
    this.iconView = iconView;
    this.contentFrame = contentFrame;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind cast from the inflated root; this is the view to
    // pass to setContentView or to return from a fragment's view creation.
    return rootView;
  }

  @NonNull
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's XML layout params are not
    // resolved against any container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, and adds the view
    // explicitly below; parent is still passed so layout params are built for it. When
    // attachToParent is true, parent must be non-null because it receives addView.
    View root = inflater.inflate(R.layout.bottom_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it holds the ID of the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labelled block to the shared error path below;
    // reaching the return inside means every lookup succeeded.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextViewPlus titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.iconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view tree whose root is another type
      // throws ClassCastException instead of the missing-view error.
      return new BottomNavBinding((RelativeLayout) rootView, card, bottomNavigation,
          fragmentContainer, titleText, iconView, contentFrame, divider);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. For
    // example, if the card lookup fails, id is still R.id.card and the message ends with that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
