/*
 * Wraps the inflated fragment_adjust_volume view and finds each control once, when the binding is
 * built, so callers use the fields instead of repeated lookups. The one-argument inflate passes no
 * parent and no attaching to the three-argument one. That one always inflates detached and adds
 * the root to the parent itself only when asked.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import is.torratia.canary.R;

/**
 * View binding of fragment_adjust_volume: the microphone-permission button, and the volume bar
 * with its sliding hint picture, title and message.
 */
public final class AdjustVolumeBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final Button permissionButton;
  @NonNull
  public final View volumeContainer;
  @NonNull
  public final SeekBar volumeSeekBar;
  @NonNull
  public final ImageView slideImage;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView messageText;

  /**
   * Every control is looked up from this root, so the fields stay tied to the view the binding was
   * built from.
   */
  private AdjustVolumeBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.permissionButton = rootView.findViewById(R.id.permission_button);
    this.volumeContainer = rootView.findViewById(R.id.volume_container);
    this.volumeSeekBar = rootView.findViewById(R.id.volume_seek_bar);
    this.slideImage = rootView.findViewById(R.id.slide_image);
    this.titleText = rootView.findViewById(R.id.title_text);
    this.messageText = rootView.findViewById(R.id.message_text);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdjustVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdjustVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_adjust_volume, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return new AdjustVolumeBinding(root);
  }
}
