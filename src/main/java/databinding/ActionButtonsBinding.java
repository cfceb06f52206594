package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ButtonPlus;

/**
 * View binding of fragment_emergency_number_pro_setup (the pro-monitoring step that offers to save
 * the monitoring center's numbers as a contact): its save and decline buttons and its step bar.
 */
public final class ActionButtonsBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final ButtonPlus primaryButton;
  @NonNull
  public final ButtonPlus secondaryButton;
  /** The step bar's fill (layout_progress_bar's progress_bar). */
  @NonNull
  public final View progressBar;

  private ActionButtonsBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.primaryButton = rootView.findViewById(R.id.primaryButton);
    this.secondaryButton = rootView.findViewById(R.id.secondaryButton);
    this.progressBar = rootView.findViewById(R.id.progress_bar);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_emergency_number_pro_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ActionButtonsBinding(root);
  }
}
