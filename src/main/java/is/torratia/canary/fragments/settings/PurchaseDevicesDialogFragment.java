package is.torratia.canary.fragments.settings;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import is.torratia.canary.ApiUrls;
import is.torratia.canary.R;

/**
 * Offers to buy another device (the location list's purchase button): its button opens the shop
 * page (ApiUrls.getBuyUrl) in the browser. "current_location": bought for the current location.
 */
public class PurchaseDevicesDialogFragment extends DialogFragment {

    public static PurchaseDevicesDialogFragment newInstanceForCurrentLocation(boolean currentLocation) {
        PurchaseDevicesDialogFragment fragment = new PurchaseDevicesDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("current_location", currentLocation);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.buy_canary)
                .setPositiveButton(R.string.buy_canary, (dialog, which) ->
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ApiUrls.getBuyUrl()))))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
