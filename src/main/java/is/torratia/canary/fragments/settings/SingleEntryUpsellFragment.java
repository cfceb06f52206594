/*
 * Shows a membership upsell before a single entry download, for a location id passed in arguments
 * through newInstance. On each resume it hides the content and header and fetches the membership.
 * An active member is sent straight back, and only an inactive one sees the content and the
 * activate button. That button opens the membership offer page. When the screen is destroyed after
 * an inactive membership was loaded, a cancel event is logged.
 */
package is.torratia.canary.fragments.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;

import databinding.SingleEntryUpsellBinding;

import app.api.model.LocationModel;

import entities.Membership;

import app.api.MembershipApi;

import services.database.LocationDao;

import app.analytics.Analytics;

import app.dialogs.OfferUtil;
import is.torratia.canary.R;
import is.torratia.canary.ui.WebActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Membership upsell shown before downloading a single entry
 */

public class SingleEntryUpsellFragment extends SettingsFragment implements View.OnClickListener {

    private Membership membership;
    private SingleEntryUpsellBinding binding;
    private LocationModel location;
    private int locationId;

    /**
     * The location id travels in the arguments Bundle so it survives the fragment being recreated;
     * onViewCreated reads it back.
     */
    public static SingleEntryUpsellFragment newInstance(int locationId) {
        SingleEntryUpsellFragment upsellFragment = new SingleEntryUpsellFragment();
        Bundle params = new Bundle();
        params.putInt("location_id", locationId);
        upsellFragment.setArguments(params);
        return upsellFragment;
    }

    @Override
    public void initViews() {
    }

    @Override
    public String getScreenName() {
        return "add_membership_downloads";
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SingleEntryUpsellBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.activateMembershipButton.setOnClickListener(this);

        locationId = getArguments().getInt("location_id");
        // The location is looked up locally and is only needed to build the offer URL on click.
        location = LocationDao.findById(locationId);

        // The spinner shows while the membership request is pending.
        RotateAnimation anim = (RotateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.clockwise_rotate);
        anim.setDuration(1500);
        binding.loadingSpinner.startAnimation(anim);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The offer fills the screen without the stack's header.
        host.setHeaderVisible(false);
        // Content stays hidden until a loaded membership proves inactive; on a failed request it
        // remains hidden.
        binding.contentLayout.setVisibility(View.GONE);

        // Refetched on every resume, so returning from the offer page with a now active membership
        // leaves the screen automatically.
        MembershipApi.getMembership(locationId, new Callback<Membership>() {
            @Override
            public void success(Membership membership, Response response) {
                handleMembership(membership, response);
            }

            public void handleMembership(Membership membership, Response response) {
                // Stored so onDestroy can tell whether an inactive membership was seen.
                SingleEntryUpsellFragment.this.membership = membership;

                if (membership.active) {
                    getActivity().onBackPressed();
                } else {
                    binding.contentLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activate_membership_btn:
                String url = OfferUtil.buildMembershipUrl(location, getContext(), null);
                String title = getString(R.string.activate_membership);
                Intent intent = WebActivity.createIntent(getContext(), url, title, true);
                // Not started for a result; the refetch in onResume handles the return instead.
                startActivity(intent);
                Analytics.trackEvent("membership", "add_membership", "single_entry_download_cta", null, locationId, null);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Logs the cancel only if a membership was loaded and still inactive, so failed loads and
        // completed activations are not counted.
        if (membership != null && !membership.active) {
            Analytics.trackEvent("membership", "single_entry_download_cta_cancel", null, null, locationId, null);
        }
    }

    public void onRefreshSettings() {

    }
}
