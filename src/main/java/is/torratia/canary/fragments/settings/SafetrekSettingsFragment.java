/*
 * Shows whether the account is linked to the panic-button service and toggles that link, plus a
 * switch for the in-app experience flag held in the session's customer settings. Connecting opens
 * a web login with request code 36980, and onActivityResult reads the tokens from the returned URI
 * and pushes the button-press setup screen. Disconnecting asks for confirmation, then revokes the
 * token and, on success, clears the connected flag, saves the settings locally and redraws the
 * views. onResume recomputes hasDevice from stored subscriptions, and initViews uses it to pick
 * which help screen to remove.
 */
package is.torratia.canary.fragments.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.safedk.android.utils.Logger;

import app.analytics.Analytics;
import app.api.CustomerApi;
import app.api.SafetrekApi;
import app.billing.Subscription2;
import app.databinding.SwitchFormBinding;
import app.dialogs.DialogFactory;
import app.dialogs.EventBus;
import app.dialogs.OfferUtil;

import api.model.CustomerSettings;
import api.model.UserSession;

import is.torratia.canary.R;
import is.torratia.canary.fragments.setup.GetHelpFragment;
import is.torratia.canary.fragments.setup.safetrek.SafeTrekButtonPressFragment;
import is.torratia.canary.ui.WebActivity;

import java.util.List;

import services.database.CustomerDatabaseService;
import services.database.SubscriptionDatabaseService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SafetrekSettingsFragment extends SettingsFragment implements View.OnClickListener {
    public SwitchFormBinding binding;

    /**
     * True when any stored subscription has a membership; recomputed on every resume.
     */
    public boolean hasDevice;

    public SafetrekSettingsFragment() {
    }

    /**
     * Static helpers let the anonymous callbacks in disconnectSafetrek reach this fragment's
     * private methods.
     */
    public static void refreshStatus(SafetrekSettingsFragment fragment) {
        fragment.updateStatusViews();
    }

    public static void setLoadingFromSuccess(SafetrekSettingsFragment fragment, boolean isLoading, String title) {
        fragment.showProgress(isLoading, title);
    }

    public static void setLoadingFromFailure(SafetrekSettingsFragment fragment, boolean isLoading, String title) {
        fragment.showProgress(isLoading, title);
    }

    /**
     * Progress shows first and is hidden in both outcomes, but only success changes the connected
     * flag; after a failure the settings still report connected.
     */
    private void disconnectSafetrek(View view) {
        // Taken now so the callback can still use them after the fragment loses its context.
        final Context context = requireContext().getApplicationContext();
        final String message = getString(R.string.safetrek_disconnecting);
        showProgress(true, message);
        SafetrekApi.revokeSafetrekToken(new Callback<Void>() {
            @Override
            public void success(Void aVoid, Response response) {
                Analytics.trackEvent("panic_button", "member_setup_disconnected");
                // The local flag is cleared only after the server confirms, then saved and redrawn
                // in that order so the button image matches the stored state.
                UserSession.getSettings().setSafetrekConnected(false);
                CustomerDatabaseService.saveCustomerSettings(context, UserSession.getSettings());
                SafetrekSettingsFragment.refreshStatus(SafetrekSettingsFragment.this);
                SafetrekSettingsFragment.setLoadingFromSuccess(SafetrekSettingsFragment.this, false, message);
            }

            @Override
            public void failure(RetrofitError error) {
                SafetrekSettingsFragment.setLoadingFromFailure(SafetrekSettingsFragment.this, false, message);
            }
        });
    }

    /**
     * A connected account shows the disconnect image on the white background and otherwise the
     * connect image, so one button serves both actions.
     */
    private void updateStatusViews() {
        CustomerSettings settings = UserSession.getSettings();
        if (settings.getSafetrekConnected()) {
            binding.toggleButton.setImageResource(R.drawable.safetrek_disconnect);
            binding.toggleButton.setBackgroundResource(R.drawable.safe_trek_white_button_background);
        } else {
            binding.toggleButton.setImageResource(R.drawable.safetrek_connect);
            binding.toggleButton.setBackgroundResource(R.drawable.safe_trek_button_background);
        }

        binding.switchView.setChecked(settings.getDisplaySafetrekExperience());
    }

    @Override
    public void initViews() {
        // With a membership the general help screen is chosen, otherwise the membership help
        // screen; the choice uses hasDevice as last set in onResume.
        final Fragment helpFragment = hasDevice ? GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_SAFETREK_HELP) : GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_SAFETREK_MEMBERSHIP_HELP);
        removeFragment(helpFragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 36980 is the same request code passed when the web login is started in onClick, so only
        // that result is handled here.
        if (requestCode == 36980 && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                // Either token is null when the returned URI lacks that query parameter, and it is
                // passed on as null.
                String accessToken = uri.getQueryParameter("access_token");
                String refreshToken = uri.getQueryParameter("refresh_token");

                final Fragment spflagment = SafeTrekButtonPressFragment.newInstance(accessToken, refreshToken);
                addFragment(spflagment, 0);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text:
                binding.switchView.toggle();
                // The new switch value goes into the session settings before the request, so the
                // session keeps it even if the request fails; only success also saves it to the
                // local database.
                UserSession.getSettings().setDisplaySafetrekExperience(binding.switchView.isChecked());
                // Application context is taken now so the callback can save after the fragment has
                // detached.
                final Context context = getContext().getApplicationContext();
                CustomerApi.updateCustomerSettingsEntry(UserSession.getSettings(), new Callback<Void>() {
                    @Override
                    public void success(Void aVoid, Response response) {
                        CustomerDatabaseService.saveCustomerSettings(context, UserSession.getSettings());
                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });

                break;
            case R.id.helpImageButton:
                // Connected accounts get a confirmation dialog whose positive action runs
                // disconnectSafetrek; unlinked accounts go to the web login instead.
                if (UserSession.getSettings().getSafetrekConnected()) {
                    DialogFactory.showSimpleDialog(requireContext(),
                        view1 -> disconnectSafetrek(view1),
                        null,
                        getString(R.string.safetrek_disconnect_message),
                        null,
                        requireContext().getString(R.string.safetrek_disconnect),
                        requireContext().getString(R.string.cancel)
                    );
                } else {
                    String url = OfferUtil.getSafeTrekAuthUrl();
                    String title = getString(R.string.connect_safetrek);
                    // The result returns through onActivityResult under request code 36980.
                    safedkStartActivityForResult(this, WebActivity.createIntent(getActivity(), url, title, true), 36980);

                    // transition animation
                    getActivity().overridePendingTransition(R.anim.modal_slide_up, R.anim.screen_stay);
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SwitchFormBinding.inflateView(inflater);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the header changes made in onResume.
        host.restoreHeader();
    }

    @Override
    public void onResume() {
        super.onResume();
        host.prepareHeader();
        host.setHeaderVisible(true);
        host.setHeaderTitle(R.string.safety_button_title);
        host.showHelpButton(this, true);
        updateStatusViews();
        List<Subscription2> subscriptions = SubscriptionDatabaseService.getSubscriptions(getContext());
        // Reset first so an empty subscription list leaves it false; the loop stops at the first
        // subscription with a membership.
        hasDevice = false;
        for (Subscription2 sub : subscriptions) {
            if (sub.hasMembership()) {
                hasDevice = true;
                break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here is paired with unregistering in onStop, so events reach the fragment
        // only while it is started.
        EventBus.register(this);
    }

    @Override
    public void onStop() {
        EventBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Click handling for both views goes through onClick, which switches on the view id.
        binding.toggleButton.setOnClickListener(this);
        binding.emailField.setOnClickListener(this);
    }

    // Logs the call and starts the activity only when an intent is given.
    public static void safedkStartActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public String getScreenName() {
        // Names this screen for analytics; unlike the notification sound screen it returns a fixed
        // name rather than null.
        return "safety_button_toggle";
    }


}
