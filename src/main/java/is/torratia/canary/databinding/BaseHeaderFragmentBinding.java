/*
 * Wraps an inflated base_header_fragment view and looks up its four children by id once, in the
 * constructor, so callers reach them through fields instead of repeated searches. The inflate
 * overloads create the view and then wrap it; bind wraps a view that already exists.
 */
package is.torratia.canary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import is.torratia.canary.R;

/**
 * View binding of base_header_fragment: a header row (primary button, title, secondary button)
 * over frameRoot, which holds the screen's own content.
 */
public final class BaseHeaderFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final Button primaryButton;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final Button secondaryButton;
  @NonNull
  public final FrameLayout frameRoot;

  private BaseHeaderFragmentBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // findViewById searches rootView and its descendants and returns null for an id it does not
    // find.
    this.primaryButton = rootView.findViewById(R.id.header_primary_button);
    this.titleText = rootView.findViewById(R.id.header_title_text);
    this.secondaryButton = rootView.findViewById(R.id.header_secondary_button);
    this.frameRoot = rootView.findViewById(R.id.header_frame_root);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseHeaderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseHeaderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it;
    // attaching is done by hand below, and attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.base_header_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new BaseHeaderFragmentBinding(root);
  }

  @NonNull
  public static BaseHeaderFragmentBinding bind(@NonNull View rootView) {
    return new BaseHeaderFragmentBinding(rootView);
  }
}
