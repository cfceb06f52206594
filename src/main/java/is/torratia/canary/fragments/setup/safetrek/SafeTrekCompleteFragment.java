/*
 * Shows the last panic-button set-up screen. onViewCreated makes this fragment the done button's
 * click listener, and onClick logs a completion event through Analytics and then finishes the
 * hosting activity, which closes the set-up.
 */
package is.torratia.canary.fragments.setup.safetrek;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.Analytics;
import is.torratia.canary.R;
import is.torratia.canary.fragments.settings.SettingsFragment;

/**
 * Last step of the panic-button set-up: the PIN works and the account is connected; done closes the
 * set-up.
 */
public class SafeTrekCompleteFragment extends SettingsFragment implements View.OnClickListener {

    /**
     * Left empty because the layout's only control is wired in onViewCreated.
     */
    @Override
    public void initViews() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_safetrek_complete, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.safetrek_complete_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the done button is registered here, but the id check stops any other view from
        // finishing the activity.
        if (view.getId() == R.id.safetrek_complete_done) {
            Analytics.logEvent("panic_button", "member_setup_complete");
            // The fragment may already be detached, in which case getActivity returns null; the
            // event is logged either way.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public String getScreenName() {
        return "safety_button_complete";
    }
}
