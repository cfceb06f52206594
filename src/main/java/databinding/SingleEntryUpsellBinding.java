package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import is.torratia.canary.R;

/**
 * View binding of single_entry_upsell (the membership offer before a single entry's download):
 * the spinner shown while the membership loads, the offer's content and its activate button.
 */
public final class SingleEntryUpsellBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final View loadingSpinner;
  @NonNull
  public final View contentLayout;
  @NonNull
  public final View activateMembershipButton;

  private SingleEntryUpsellBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.loadingSpinner = rootView.findViewById(R.id.loading_spinner);
    this.contentLayout = rootView.findViewById(R.id.content_layout);
    this.activateMembershipButton = rootView.findViewById(R.id.activate_membership_btn);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleEntryUpsellBinding inflate(@NonNull LayoutInflater inflater) {
    return new SingleEntryUpsellBinding(inflater.inflate(R.layout.single_entry_upsell, null, false));
  }
}
