/*
 * Shows a single-choice list of countries, country codes, states or locales read from a raw JSON
 * resource, sorted by name, with the current code checked. The list type and starting code come
 * from the arguments bundle built by newInstanceWithOptions. A tap either hands the item to the
 * SelectionListener and pops the back stack, or asks for confirmation first. The confirmation path
 * is for the language list shown with its header outside account creation. It saves the language
 * to the server, the local database and the app locale, then recreates the activity.
 */
package is.torratia.canary.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import api.model.UserProfile;
import api.model.UserSession;
import app.adapters.LabeledItemAdapter;
import app.analytics.Analytics;
import app.api.CustomerApi;
import services.database.CustomerDatabaseService;
import app.databinding.ListViewBinding2;
import app.dialogs.DialogFactory;
import app.dialogs.LocaleUtils;
import app.model.device.CountryCode;

import is.torratia.canary.R;
import is.torratia.canary.fragments.settings.SettingsFragment;
import is.torratia.canary.ui.BaseActivity;
import is.torratia.canary.util.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CountryCodeSelectFragment extends SettingsFragment {

    public ListViewBinding2 binding;

    /**
     * Parsed and sorted in onViewCreated. Click positions index straight into it, and the adapter
     * is given this same list.
     */
    public List<CountryCode> countries;

    public LabeledItemAdapter adapter;

    /**
     * Both are copied from the arguments in onViewCreated, so they read false until the view
     * exists.
     */
    public boolean showHeader;
    public boolean creatingNewAccount;

    public enum ListType {
        COUNTRY,
        STATE,
        COUNTRY_CODE,
        LOCALE
    }

    public interface SelectionListener {
        void onItemSelected(CountryCode item);
    }

    /**
     * When null, a plain selection only updates the checked row and the fragment stays on screen.
     */
    public SelectionListener listener = null;

    /**
     * Defaults to showing the header and not being in account creation, which lets the language
     * list take the confirm-and-save path.
     */
    public static CountryCodeSelectFragment newInstance(String selectedItemCode, ListType listType) {
        return newInstanceWithOptions(selectedItemCode, listType, true, false);
    }

    public static CountryCodeSelectFragment newInstanceWithOptions(String selectedItemCode, ListType listType, boolean showHeader, boolean creatingNewAccount) {
        Bundle args = new Bundle();
        args.putString("code", selectedItemCode);
        args.putSerializable("list_type", listType);
        args.putBoolean("header", showHeader);
        args.putBoolean("isCreatingNewAccount", creatingNewAccount);

        CountryCodeSelectFragment f = new CountryCodeSelectFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * Does nothing while the activity reports being offline. With no item passed, as from
     * initViews, the language code comes from the adapter's secondary text, and the dialog's
     * confirm button runs applyLanguage.
     */
    private void showLanguageChangeDialog(@Nullable final CountryCode selectedLocale) {
        BaseActivity activity = (BaseActivity) getActivity();

        if (!activity.isOnline()) {
            return;
        }
        String finalLocaleCode;

        if (selectedLocale != null) {
            finalLocaleCode = selectedLocale.code;
        } else {
            finalLocaleCode = adapter.getSecondaryText();

        }
        Locale locale = new Locale(finalLocaleCode);

        DialogFactory.showSimpleDialog(activity, click -> applyLanguage(locale, selectedLocale, activity, click), null,
                getString(R.string.change_language_title),
                getString(R.string.change_language_message, LocaleUtils.getCapitalizedDisplayName(getContext(), locale)),
                getString(R.string.update_language_restart),
                getString(is.torratia.canary.R.string.cancel));
    }


    /**
     * Without a signed-in user the locale is only applied locally. Otherwise the preference is
     * written to the profile before the server call so that the request carries it. On success the
     * listener, local database and locale are updated, the screen is closed if still in front, and
     * the activity is recreated.
     */
    private void applyLanguage(final Locale locale, final CountryCode country, final BaseActivity activity, View v) {
        final UserProfile user = UserSession.getUser();
        if (user == null) {
            // user is not logged in
            LocaleUtils.createContext(getContext(), locale.getLanguage());
            activity.recreate();
            return;
        }

        showProgress(true, getActivity().getString(R.string.updating_language));
        //Update server
        final String previousLanguage = user.languagePreference;
        final String newLanguage = locale.getLanguage();

        user.languagePreference = locale.getLanguage();
        CustomerApi.updateCustomerDetails(user, new Callback<Void>() {
            @Override
            public void success(Void response, Response r) {
                showProgress(false, getActivity().getString(R.string.updating_language));
                //Update UI
                Analytics.trackEvent("language_update", "customer", user.userId, null, 0, previousLanguage, newLanguage);
                if (listener != null) {
                    listener.onItemSelected(country);
                }
                //Update customer language preference to local db so it includes the most up to date information.
                CustomerDatabaseService.updateCustomer(user);
                LocaleUtils.createContext(getContext(), locale.getLanguage());
                // onBackPressed is skipped for a paused or finishing activity, but recreate runs
                // either way.
                if (!activity.isPaused() && !activity.isFinishing()) {
                    activity.onBackPressed();
                }
                activity.recreate();
            }

            @Override
            public void failure(RetrofitError error) {
                // Only the progress dialog is closed; no error is shown and the listener is not
                // called.
                showProgress(false, getActivity().getString(R.string.updating_language));
            }
        });
    }

    @Override
    public void initViews() {
        // Opens the language confirmation for whatever the adapter currently holds, since no item
        // is passed.
        showLanguageChangeDialog(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.list_view, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // showHeader was read in onViewCreated, which runs before onResume. With the list's own
        // header hidden, the locale list uses the host's header and sets a Done button,
        // registering this fragment as its listener.
        if (!showHeader) {
            if (getArguments().getSerializable("list_type") == ListType.LOCALE) {
                host.setHeaderTitle(R.string.language);
                host.setRightButtonText(R.string.done);
                host.setRightButtonListener(this, true);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.header.getRoot().setBackgroundColor(ContextCompat.getColor(requireContext(), 2131099855));
        binding.header.titleView.setTextColor(ContextCompat.getColor(requireContext(), 2131099856));

        Bundle args = getArguments();
        showHeader = args.getBoolean("header");
        creatingNewAccount = args.getBoolean("isCreatingNewAccount");
        if (!showHeader) {
            binding.header.getRoot().setVisibility(View.GONE);
        }
        // A missing list type leaves an empty view with no adapter.
        ListType listType = (ListType) args.getSerializable("list_type");

        if (listType == null) {
            return;
        }

        String sub = null;
        switch (listType) {
            case COUNTRY_CODE:
            // Countries and country codes read the same resource; only the adapter flag below
            // differs.
            case COUNTRY:
                sub = AppUtils.getRawString(getContext(), R.raw.country_codes);
                break;
            case STATE:
                sub = AppUtils.getRawString(getContext(), R.raw.states);
                break;
            case LOCALE:
                sub = AppUtils.getRawString(getContext(), R.raw.locales);
                break;
            default:
                return;
        }

        if (sub == null) {
            return;
        }

        // The TypeToken keeps the generic element type so that Gson builds CountryCode objects
        // rather than maps.
        Type type = new TypeToken<ArrayList<CountryCode>>() {}.getType();
        countries = new Gson().fromJson(sub, type);

        if (countries == null) {
            return;
        }

        // Sort the list
        Collections.sort(countries, new Comparator<CountryCode>() {
            // Case-insensitive by display name, so for example "bahamas" sorts before "Brazil".
            @Override
            public int compare(CountryCode a, CountryCode b) {
                return a.name.compareToIgnoreCase(b.name);
            }
        });

        String itemCode = args.getString("code");
        // Without a code, the device language, such as "en", is preselected and later matched
        // against both codes and names.
        if (itemCode == null) {
            itemCode = Locale.getDefault().getLanguage();
        }

        switch (listType) {
            case COUNTRY:
                binding.header.titleView.setText(R.string.country);
                adapter = new LabeledItemAdapter(getActivity(), countries, itemCode, false);
                break;
            case COUNTRY_CODE:
                binding.header.titleView.setText(R.string.country_code);
                // Only the country-code list passes true as the adapter's last argument.
                adapter = new LabeledItemAdapter(getActivity(), countries, itemCode, true);
                break;
            case STATE:
                binding.header.titleView.setText(R.string.state);
                adapter = new LabeledItemAdapter(getActivity(), countries, itemCode, false);
                break;
            case LOCALE:
                binding.header.titleView.setText(R.string.language);
                adapter = new LabeledItemAdapter(getActivity(), countries, itemCode, false);
                break;
            default:
                return;

        }

        // The list's header (ConfirmDialogBinding) shows the title only.
        binding.header.setSubtitle(null);

        binding.listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                final CountryCode selectedCountry = countries.get(position);

                // Tapping the item whose code already matches the adapter's secondary text,
                // compared case-insensitively, does nothing.
                if (adapter.getSecondaryText().equalsIgnoreCase(selectedCountry.code)) {
                    return;
                }

                // Only the locale list shown with its own header and outside account creation asks
                // for confirmation; every other tap selects at once.
                if (listType == ListType.LOCALE && showHeader && !creatingNewAccount) {
                    showLanguageChangeDialog(selectedCountry);
                } else {
                    binding.listView.setItemChecked(position, true);
                    adapter.setItem(selectedCountry);
                    // The screen is closed only when a listener is set.
                    if (listener != null) {
                        listener.onItemSelected(selectedCountry);
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                }
            }
        });

        binding.listView.setAdapter(adapter);

        // Ensure the currently selected item is highlighted
        int index = 0;
        for (CountryCode item : countries) {
            if (item.code.equalsIgnoreCase(itemCode) || item.name.equalsIgnoreCase(itemCode)) {
                binding.listView.setItemChecked(index, true);
                break;
            }
            index++;
        }
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public String getScreenName() {
        // Returning null keeps BaseFragment from tracking this screen.
        return null;
    }
}
