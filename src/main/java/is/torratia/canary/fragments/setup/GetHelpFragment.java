/*
 * Builds the help screen for one topic: onCreateView reads the type from the arguments, and
 * initViews turns it into a GetHelpViewModel2. initViews binds that model together with a listener
 * whose callbacks forward to the fragment's click methods. Those methods read the model's URLs and
 * address, so they depend on initViews having run. Topics share the support links and differ only
 * in the FAQ article that faqUrl picks.
 */
package is.torratia.canary.fragments.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.GetHelpFragmentBinding;
import app.databinding.HelpStepBinding;
import app.dialogs.SupportLauncher;
import is.torratia.canary.R;
import is.torratia.canary.fragments.StackFragment;

/**
 * Help for one topic (set-up step, feature or settings screen): the topic's FAQ article, the help
 * centre, e-mail and phone support. Opened with newInstance/create(type); without a type it shows the
 * general set-up help.
 */
public class GetHelpFragment extends StackFragment {

    /**
     * Argument key under which newInstance stores the topic as a Serializable; onCreateView reads
     * it back.
     */
    private static final String KEY_TYPE = "type";

    /**
     * Topics that callers can pass; several share one FAQ article, as mapped in faqUrl.
     */
    public enum GetHelpType {
        GET_HELP_TYPE_PRO_MON_ON_BOARDING,
        GET_HELP_TYPE_BLUETOOTH,
        GET_HELP_TYPE_INTERNET,
        GET_HELP_TYPE_MFA_HELP,
        GET_HELP_TYPE_AUDIO,
        GET_HELP_TYPE_OTA,
        GET_HELP_TYPE_FAILED_OTA_CANARY,
        GET_HELP_TYPE_FAILED_OTA_FLEX,
        GET_HELP_TYPE_FAILED_OTA_VIEW,
        GET_HELP_TYPE_GEOFENCE,
        GET_HELP_TYPE_CHANGE_WIFI,
        GET_HELP_TYPE_SAFETREK_HELP,
        GET_HELP_TYPE_SAFETREK_MEMBERSHIP_HELP,
        GET_HELP_TYPE_MEMBERSHIP_OTA,
        GET_HELP_TYPE_MEMBERSHIP,
        GET_HELP_TYPE_NO_MEMBERSHIP,
        GET_HELP_TYPE_PRO_MON_SETTINGS,
        GET_HELP_TYPE_PREMIUM_SERVICE_SETTINGS,
        GET_HELP_TYPE_BATTERY,
        GET_HELP_TYPE_MEMBER,
        GET_HELP_TYPE_MODES,
        GET_HELP_TYPE_HOME_MODES,
        GET_HELP_TYPE_NIGHT_MODES,
        GET_HELP_LOCATION_SETTINGS,
        GET_HELP_TYPE_SETUP
    }

    /**
     * Taps on the help rows (the binding's click listeners call these).
     */
    public interface GetHelpListener {
        void onFaqClick(View view);

        void onPhoneClick(View view);

        void onReportClick(View view);

        void onChatClick(View view);

        void onEmailClick(View view);

        void onCallClick(View view);

        void onWebsiteClick(View view);

        void onSupportClick(View view);
    }

    /**
     * What the help rows show; an empty label hides its row.
     */
    public static class GetHelpViewModel2 {
        public String faqLabel;
        public String faqUrl;
        public String websiteUrl;
        public String email;
        public String phoneLabel;
        public String callLabel;
        public String reportLabel;
    }

    /**
     * Stays GET_HELP_TYPE_SETUP when the arguments hold no topic, and faqUrl maps that to the
     * general set-up article.
     */
    private GetHelpType type = GetHelpType.GET_HELP_TYPE_SETUP;
    private GetHelpViewModel2 viewModel;
    private HelpStepBinding binding;

    public static GetHelpFragment newInstance(GetHelpType type) {
        GetHelpFragment fragment = new GetHelpFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    public static GetHelpFragment create(GetHelpType type) {
        return newInstance(type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // instanceof is false for a missing key or a value of another type, so both keep the
        // default instead of failing the cast.
        if (getArguments() != null && getArguments().getSerializable(KEY_TYPE) instanceof GetHelpType) {
            type = (GetHelpType) getArguments().getSerializable(KEY_TYPE);
        }
        binding = GetHelpFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void initViews() {
        // The model is built before binding so that every click method below finds viewModel set.
        viewModel = buildViewModel(type);
        // Each callback forwards to the fragment's public method of the same name, so a change of
        // behaviour belongs in those methods.
        binding.setSelectedTopic(new GetHelpListener() {
            @Override
            public void onFaqClick(View view) {
                GetHelpFragment.this.onFaqClick(view);
            }

            @Override
            public void onPhoneClick(View view) {
                GetHelpFragment.this.onPhoneClick(view);
            }

            @Override
            public void onReportClick(View view) {
                GetHelpFragment.this.onReportClick(view);
            }

            @Override
            public void onChatClick(View view) {
                GetHelpFragment.this.onChatClick(view);
            }

            @Override
            public void onEmailClick(View view) {
                GetHelpFragment.this.onEmailClick(view);
            }

            @Override
            public void onCallClick(View view) {
                GetHelpFragment.this.onCallClick(view);
            }

            @Override
            public void onWebsiteClick(View view) {
                GetHelpFragment.this.onWebsiteClick(view);
            }

            @Override
            public void onSupportClick(View view) {
                GetHelpFragment.this.onSupportClick(view);
            }
        });
        binding.setSelectedStep(viewModel);
        // Applies the bound values now rather than at the next frame, so the rows show their
        // labels as soon as the view appears.
        binding.executePendingBindings();
    }

    /**
     * Returns the topic read in onCreateView; before that it is the default.
     */
    public GetHelpType getType() {
        return type;
    }

    /**
     * Every topic gets the help centre, e-mail and phone; the FAQ article depends on the topic.
     */
    GetHelpViewModel2 buildViewModel(GetHelpType type) {
        GetHelpViewModel2 model = new GetHelpViewModel2();
        model.faqLabel = getString(R.string.get_help_faq_label);
        // The article is a string resource: for GET_HELP_TYPE_BLUETOOTH, faqUrl gives
        // R.string.get_help_url_wifi, and that string's text becomes faqUrl.
        model.faqUrl = getString(faqUrl(type));
        model.websiteUrl = SupportLauncher.SUPPORT_URL;
        model.email = SupportLauncher.SUPPORT_EMAIL;
        model.phoneLabel = getString(R.string.get_help_phone_label);
        model.callLabel = getString(R.string.get_help_call_label);
        model.reportLabel = getString(R.string.get_help_report_label);
        return model;
    }

    /**
     * Maps a topic to its article string id, with grouped topics sharing one article. Topics
     * without their own case (GET_HELP_TYPE_SETUP, GET_HELP_TYPE_BATTERY and GET_HELP_TYPE_MEMBER)
     * fall to the set-up article. A switch on a null enum throws, but type in this class always
     * starts from its default.
     */
    static int faqUrl(GetHelpType type) {
        switch (type) {
            case GET_HELP_TYPE_BLUETOOTH:
            case GET_HELP_TYPE_INTERNET:
            case GET_HELP_TYPE_CHANGE_WIFI:
                return R.string.get_help_url_wifi;
            case GET_HELP_TYPE_AUDIO:
                return R.string.get_help_url_audio;
            case GET_HELP_TYPE_OTA:
            case GET_HELP_TYPE_FAILED_OTA_CANARY:
            case GET_HELP_TYPE_FAILED_OTA_FLEX:
            case GET_HELP_TYPE_FAILED_OTA_VIEW:
            case GET_HELP_TYPE_MEMBERSHIP_OTA:
                return R.string.get_help_url_ota;
            case GET_HELP_TYPE_MFA_HELP:
                return R.string.get_help_url_mfa;
            case GET_HELP_TYPE_GEOFENCE:
            case GET_HELP_LOCATION_SETTINGS:
                return R.string.get_help_url_geofence;
            case GET_HELP_TYPE_PRO_MON_ON_BOARDING:
            case GET_HELP_TYPE_PRO_MON_SETTINGS:
                return R.string.get_help_url_pro_monitoring;
            case GET_HELP_TYPE_MEMBERSHIP:
            case GET_HELP_TYPE_NO_MEMBERSHIP:
            case GET_HELP_TYPE_PREMIUM_SERVICE_SETTINGS:
                return R.string.get_help_url_membership;
            case GET_HELP_TYPE_SAFETREK_HELP:
            case GET_HELP_TYPE_SAFETREK_MEMBERSHIP_HELP:
                return R.string.get_help_url_safetrek;
            case GET_HELP_TYPE_MODES:
            case GET_HELP_TYPE_HOME_MODES:
            case GET_HELP_TYPE_NIGHT_MODES:
                return R.string.get_help_url_modes;
            default:
                return R.string.get_help_url_setup;
        }
    }

    public void onFaqClick(View view) {
        // Opens the topic's article; viewModel is null until initViews has run.
        SupportLauncher.openUrl(getContext(), viewModel.faqUrl);
    }

    public void onPhoneClick(View view) {
        // The number comes from a string resource and is prefixed with tel: so it goes out as a
        // phone URI.
        SupportLauncher.openUrl(getContext(), "tel:" + getString(R.string.get_help_phone_number));
    }

    public void onReportClick(View view) {
        // The topic's enum name goes with the request, so the request carries which help topic it
        // came from.
        SupportLauncher.showSupportRequest(getContext(), null, getString(R.string.get_help_report_label), type.name());
    }

    public void onChatClick(View view) {
        // Starts support with the topic's article URL, whereas onSupportClick starts it with none.
        SupportLauncher.launchSupport(getContext(), viewModel.faqUrl);
    }

    public void onEmailClick(View view) {
        // Builds a mailto: URI from the support address held in the view model.
        SupportLauncher.openUrl(getContext(), "mailto:" + viewModel.email);
    }

    public void onCallClick(View view) {
        // Same action as the phone row.
        onPhoneClick(view);
    }

    public void onWebsiteClick(View view) {
        SupportLauncher.openUrl(getContext(), viewModel.websiteUrl);
    }

    public void onSupportClick(View view) {
        SupportLauncher.launchSupport(getContext(), null);
    }

    @Override
    public String getScreenName() {
        // One fixed screen name for every topic; the topic itself is not part of it.
        return "GetHelp";
    }
}
