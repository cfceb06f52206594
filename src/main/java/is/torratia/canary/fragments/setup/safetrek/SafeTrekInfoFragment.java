/*
 * Explains the SafeTrek panic-button offer and either starts linking it or hides it. The main
 * button first checks that GPS is on and location permission is granted, and otherwise sends the
 * user to the permissions screen. When both hold, a WebActivity is opened for a result. The tokens
 * in the returned URI's query are copied into this fragment's arguments before
 * SafeTrekButtonPressFragment is added. The hide button turns the feature off and tells the user.
 */
package is.torratia.canary.fragments.setup.safetrek;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.analytics.Analytics;
import app.api.CustomerApi;
import app.databinding.ButtonBarBinding;
import app.dialogs.DialogFactory;
import app.dialogs.LocationPermissions;
import app.dialogs.OfferUtil;

import api.model.UserSession;

import services.database.CustomerDatabaseService;

import com.safedk.android.utils.Logger;

import is.torratia.canary.R;
import is.torratia.canary.fragments.settings.SettingsFragment;
import is.torratia.canary.ui.WebActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SafeTrekInfoFragment extends SettingsFragment implements View.OnClickListener {

    public ButtonBarBinding binding;

    @Override
    public void initViews() {
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 36980 is the request code passed in onClick; results for other codes, or results with no
        // data, are ignored.
        if (requestCode == 36980 && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                String accessToken = uri.getQueryParameter("access_token");
                String refreshToken = uri.getQueryParameter("refresh_token");
                // getArguments must be non-null here; a token missing from the query is stored as
                // null, not skipped.
                getArguments().putString("access_token", accessToken);
                getArguments().putString("refresh_token", refreshToken);
                addFragment(newFragmentInstance(SafeTrekButtonPressFragment.class), 5
                );
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.button:
                Analytics.logEvent("panic_button", "member_setup3");
                // GPS being off and any permission being missing both lead to the same permissions
                // screen, and each returns before the web flow starts.
                if (!LocationPermissions.isGpsEnabled(getContext())) {
                    addFragment(newFragmentInstance(SafeTrekLocationPermissionsFragment.class), 1
                    );
                    return;
                }
                if (LocationPermissions.isAnyLocationPermissionMissing(getContext())) {
                    addFragment(newFragmentInstance(SafeTrekLocationPermissionsFragment.class), 1
                    );
                    return;
                }

                String safeTrekUrl = OfferUtil.getUrl();
                String title = getString(R.string.saftr3k);
                startActivityForResultSafely(this, WebActivity.newIntent(getContext(), safeTrekUrl, title, true), 36980);
                break;
            case R.id.image_button:
                Analytics.logEvent("panic_button", "member_setup_hide");
                // The local setting changes at once. The server update runs asynchronously, and
                // the customer settings are saved to the local database only in its success
                // callback. A failure leaves the database unsaved and is not retried.
                UserSession.getSettings().setDisplaySafetrekExperience(false);
                // The listener given to the dialog calls closeFragment, which finishes the whole
                // host activity, not just this fragment.
                DialogFactory.showSimpleDialog(requireContext(), v -> closeFragment(v), null, getString(R.string.settings_module_is_now), null, getString(R.string.cat_click_done),
                        null);
                CustomerApi.updateCustomerSettingsEntry(UserSession.getSettings(), new Callback<Void>() {
                    @Override
                    public void success(Void aVoid, Response response) {
                        CustomerDatabaseService.saveCustomerSettings(getContext(), UserSession.getSettings());
                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });
                break;

        }

    }

    private void closeFragment(View v) {
        getActivity().finish();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ButtonBarBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.button.setOnClickListener(this);
        binding.imageButton.setOnClickListener(this);
    }

    // Logs the launch and skips it when no intent was given
    public static void startActivityForResultSafely(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        // The result comes back to the given fragment's onActivityResult with this request code.
        fragment.startActivityForResult(intent, requestCode);
    }
}
