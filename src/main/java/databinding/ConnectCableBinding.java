/*
 * Wraps the inflated fragment_connect_cable view with its cable picture and next button, each
 * found once when the binding is built. Callers get the binding through inflate, since the
 * constructor is private.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import is.torratia.canary.R;

/**
 * View binding of fragment_connect_cable: the picture of the cable to plug in, and the next button.
 */
public final class ConnectCableBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final ImageView cableImage;
  @NonNull
  public final Button nextButton;

  private ConnectCableBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.cableImage = rootView.findViewById(R.id.cable_image);
    this.nextButton = rootView.findViewById(R.id.next_button);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Short form with no parent, so the root keeps none of the parent-derived layout params.
   */
  @NonNull
  public static ConnectCableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectCableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens on the next
    // lines, so the same root is returned either way.
    View root = inflater.inflate(R.layout.fragment_connect_cable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ConnectCableBinding(root);
  }
}
