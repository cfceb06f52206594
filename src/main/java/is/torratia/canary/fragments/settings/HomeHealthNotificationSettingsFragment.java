/*
 * Lets the user set home-health notification thresholds for the devices of one location: a
 * temperature range, a humidity range and an air-quality level. They are edited either as one
 * shared row copied to every device or as one row per device. loadSettings fills savedSettings,
 * which the controls edit in place, and originalSettings with matching copies. The master switch
 * and the segmented mode group choose between applySharedSettings and showPerLocationSettings,
 * which both rebuild rowContainer through addSettingRow. Listeners write to one row's settings or
 * to all of them, depending on the checked mode. onStop sends everything when thresholds differ
 * from the copies.
 */
package is.torratia.canary.fragments.settings;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import app.api.DeviceApi;

import services.database.DeviceDatabase;

import info.hoang8f.android.segmented.SegmentedGroup;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.RangeSeekBar;
import is.torratia.canary.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.api.models.Device;
import app.api.models.DeviceSettings;

import api.model.UserProfile;
import api.model.UserSession;

import app.dialogs.DisplayUtils;
import app.dialogs.TemperatureHelper;
import app.dialogs.ViewAnimations;

public class HomeHealthNotificationSettingsFragment extends SettingsFragment {

    /**
     * Selects which formatter and which pair of strings formatRangeText uses.
     */
    public enum Metric { TEMPERATURE, HUMIDITY }

    public SwitchCompat enableSwitch;
    public SegmentedGroup modeGroup;
    public ViewGroup notificationContainer;
    public LinearLayout rowContainer;

    /**
     * Every active device at the location, including devices that loadSettings skipped;
     * showPerLocationSettings walks this list to order and label the rows.
     */
    public List<Device> locationSettings;
    /**
     * Live objects that the controls edit and onStop sends; entry i lines up with entry i of
     * originalSettings.
     */
    public List<DeviceSettings> savedSettings = new ArrayList<>();
    public List<DeviceSettings> originalSettings = new ArrayList<>();

    public LayoutInflater layoutInflater;
    public int locationId;
    /**
     * Taken from the signed-in user when there is one; otherwise it stays false on first use and
     * temperatures print in Fahrenheit.
     */
    public boolean useCelsius;

    /**
     * Maps slider progress to a band label: below 33 gives the off text, 33 to 65 abnormal, 66 and
     * up very abnormal, so 50 reads abnormal. The label is then placed into the air-quality format
     * string.
     */
    private String getHumidityLevelText(int progress) {
        String levelText;

        if (progress < 33) {
            levelText = getString(R.string.home_health_level_off);
        } else if (progress < 66) {
            levelText = getString(R.string.home_health_level_abnormal);
        } else {
            levelText = getString(R.string.home_health_level_very_abnormal);
        }

        return getString(R.string.home_health_air_quality_format, levelText);
    }

    /**
     * Only devices with stored settings and hasHomeHealth are kept. savedSettings and
     * originalSettings are filled in the same step, so index i names the same device in both. The
     * original is a separate object, not the one being edited. Both lists are cleared before
     * they are filled.
     */
    private void loadSettings() {
        UserProfile user = UserSession.getUser();

        if (user != null) {
            useCelsius = user.celsius;
        }

        locationSettings = DeviceDatabase.getActiveDevicesForLocation(locationId);
        savedSettings.clear();
        originalSettings.clear();

        for (Device device : locationSettings) {
            DeviceSettings settings = DeviceDatabase.getDeviceSettings(device.deviceId);

            if (settings != null && device.hasHomeHealth()) {
                savedSettings.add(settings);
                originalSettings.add(new DeviceSettings(settings));
            }
        }
    }

    /**
     * When both ends are unknown, a single-value string is used; if only one end is unknown, the
     * two-value format shows that end as the unknown text.
     */
    private String formatRangeText(Metric metric, float min, float max, boolean celsius) {
        String unknown = getString(R.string.reading_unknown);
        switch (metric) {
            case TEMPERATURE:
                String minText = formatTemperatureValue(min, celsius);
                String maxText = formatTemperatureValue(max, celsius);

                if (minText.equals(unknown) && maxText.equals(unknown)) {
                    return getString(R.string.temperature_range_one,  unknown);
                } else {
                    return getString(R.string.temperature_range_format, minText, maxText);
                }
            case HUMIDITY:
                minText = formatHumidityValue(min);
                maxText = formatHumidityValue(max);

                if (minText.equals(unknown) && maxText.equals(unknown)) {
                    return getString(R.string.humidity_range_one,  unknown);
                } else {
                    return getString(R.string.humidity_range_format, minText, maxText);
                }
        }

        return null;
    }
    /**
     * Accepts fractions from 0.01 to 0.99 inclusive; 0, 1 and NaN give the unknown text, so a
     * thumb at either end of the humidity bar reads as unknown. For example, 0.3 scales to 30 and
     * shows as 30%.
     */
    private String formatHumidityValue(float humidity) {
        String unknown = getString(R.string.reading_unknown);

        if (!(humidity >= 0.01f && humidity <= .99f)) {
            return unknown;
        }

        float value = humidity * 100;
        value = TemperatureHelper.roundTo(value, 0);

        return (int) value + "%";
    }

    /**
     * Values within the unit's default minimum and maximum, bounds included, print as whole
     * degrees with C or F; the extra step that setupTemperatureRange adds past each default bound
     * reads as unknown.
     */
    private String formatTemperatureValue(float temperature, boolean celsius) {
        float maxTemp = DeviceSettings.getDefaultMaxTemp(celsius);
        float minTemp = DeviceSettings.getDefaultMinTemp(celsius);

        if (temperature <= maxTemp && temperature >= minTemp) {
            return String.format(Locale.getDefault(), "%.0f\u00b0%s", temperature, celsius ? "C" : "F");
        }

        return getString(R.string.reading_unknown);
    }

    /**
     * The knob resource must be a bitmap because it is cast to BitmapDrawable. It is scaled to 30
     * by 35 dp, and each call returns a new drawable, so every bar gets its own thumb.
     */
    private Drawable createThumbDrawable() {
        Resources res = getResources();
        Drawable thumb = res.getDrawable(R.drawable.slider_knob);
        // Here we need to get the image and scale it to get a good sized thumb button
        int height = DisplayUtils.dpToPx(getActivity(), 35f);
        int width = DisplayUtils.dpToPx(getActivity(), 30f);
        Bitmap bitmap = ((BitmapDrawable) thumb).getBitmap();
        Bitmap finalBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        thumb = new BitmapDrawable(res, finalBitmap);
        thumb.setBounds(0, 0, thumb.getIntrinsicWidth(), thumb.getIntrinsicHeight());
        return thumb;
    }

    /**
     * Converts a stored air-quality fraction to a slider position that matches levelToFraction: 0
     * gives 0, any other value up to 0.4 gives 100, and anything above gives 50, so 0.6 maps back
     * to 50.
     */
    private float levelToProgress(float value) {
        float progress = 50;

        if (value == 0f) {
            progress = 0;
        } else if (value <= .4f) {
            progress = 100;
        }

        return progress;
    }

    /**
     * Rounds both ends to whole units, then clamps them so the lower end stays at least one step
     * plus minDiff below the top of the bar and the upper end as far above its bottom. For
     * example, with a bar from 49 to 91 and minDiff 2, a lower value of 90 becomes 88. The values
     * go to this row's settings in per-device mode and to every saved setting in shared mode.
     */
    private void onTemperatureRangeChanged(final float tempMaxThreshold,
                                           final float minDiff,
                                           final float tempMinThreshold,
                                           TextView textView,
                                           DeviceSettings settings,
                                           RangeSeekBar rangeSeekBar,
                                           Float minValue,
                                           Float maxValue) {
        minValue = TemperatureHelper.roundTo(minValue, 0);
        maxValue = TemperatureHelper.roundTo(maxValue, 0);

        if (minValue > tempMaxThreshold - 1 - minDiff) {
            minValue = tempMaxThreshold - 1 - minDiff;
        }

        if (maxValue < tempMinThreshold + 1 + minDiff) {
            maxValue = tempMinThreshold + 1 + minDiff;
        }

        String newLabelText = formatRangeText(Metric.TEMPERATURE, minValue, maxValue, useCelsius);

        textView.setText(newLabelText);

        if (modeGroup.getCheckedRadioButtonId() == R.id.setting_location_button) {
            settings.setTempThresholds(minValue, maxValue, useCelsius);
        } else {
            for (DeviceSettings settings1 : savedSettings) {
                settings1.setTempThresholds(minValue, maxValue, useCelsius);
            }
        }
    }

    /**
     * The bar reaches one unit past the default minimum and maximum on each side; a bound whose
     * notification is off starts at that outer step, which the label shows as unknown.
     */
    private void setupTemperatureRange(View settingsView, DeviceSettings settings) {
        int greenColor = ContextCompat.getColor(requireContext(), R.color.highlight_divider);
        int colorDark = ContextCompat.getColor(requireContext(), R.color.home_health_range_dark);
        
        ViewGroup rangeViewContainer = settingsView.findViewById(R.id.temperature_range);
        float tempMinThreshold = DeviceSettings.getDefaultMinTemp(useCelsius) - 1;
        float tempMaxThreshold = DeviceSettings.getDefaultMaxTemp(useCelsius) + 1;
        float minDiff = DeviceSettings.getDefaultDetectionThreshold(useCelsius);

        RangeSeekBar<Float> rangeSeekBar = new RangeSeekBar<>(
                tempMinThreshold,
                tempMaxThreshold,
                minDiff,
                getActivity(),
                greenColor, colorDark, greenColor,
                createThumbDrawable());

        TextView textView = settingsView.findViewById(R.id.temperature_settings_description_label);

        // The listener captures this row's label and settings, so in per-device mode each bar
        // edits only its own objects.
        rangeSeekBar.setOnRangeSeekBarChangeListener((bar, minValue, maxValue) -> onTemperatureRangeChanged(
                tempMaxThreshold,
                minDiff,
                tempMinThreshold,
                textView,
                settings,
                bar,
                minValue,
                maxValue
        ));

        // Thumbs start at the outer ends and move only for bounds whose notifications are enabled,
        // read in the displayed unit.
        float maxValue = tempMaxThreshold;
        float minValue = tempMinThreshold;

        if(settings.sendTempMaxNotifications) {
            maxValue = settings.getTempMaxInUnit(useCelsius);
        }

        if(settings.sendTempMinNotifications) {
            minValue = settings.getTempMinInUnit(useCelsius);
        }

        rangeSeekBar.setSelectedMinValue(minValue);
        rangeSeekBar.setSelectedMaxValue(maxValue);

        final String newLabelText = formatRangeText(Metric.TEMPERATURE, minValue, maxValue, useCelsius);
        textView.setText(newLabelText);

        rangeViewContainer.addView(rangeSeekBar);
    }

    /**
     * Unlike temperature, humidity values are neither rounded nor clamped here, and the unit flag
     * passed to formatRangeText has no effect for this metric.
     */
    private void onHumidityRangeChanged(final TextView labelView,
                                        final DeviceSettings settings,
                                        RangeSeekBar rangeSeekBar,
                                        Float minValue,
                                        Float maxValue) {
        String description = formatRangeText(Metric.HUMIDITY, minValue, maxValue, false);

        labelView.setText(description);

        if (modeGroup.getCheckedRadioButtonId() == R.id.setting_location_button) {
            settings.setHumidityThresholds(minValue, maxValue);
        } else {
            for (DeviceSettings settings1 : savedSettings) {
                settings1.setHumidityThresholds(minValue, maxValue);
            }
        }
    }

    /**
     * Humidity is handled as a fraction from 0 to 1 with minDiff 0.1; both ends fall outside
     * formatHumidityValue's 0.01 to 0.99 window and read as unknown.
     */
    private void setupHumidityRange(View settingsView, DeviceSettings settings) {
        int greenColor = ContextCompat.getColor(requireContext(), R.color.highlight_divider);
        int colorDark = ContextCompat.getColor(requireContext(), R.color.home_health_range_dark);
        
        ViewGroup rangeViewContainer = settingsView.findViewById(R.id.humidity_range);
        float humidityMinThreshold = 0f;
        float humidityMaxThreshold = 1;
        float minDiff = .1f;

        RangeSeekBar<Float> rangeSeekBar = new RangeSeekBar<>(
                humidityMinThreshold,
                humidityMaxThreshold,
                minDiff,
                getActivity(),
                greenColor, colorDark, greenColor,
                createThumbDrawable());

        TextView textView = settingsView.findViewById(R.id.humidity_settings_description_label);

        rangeSeekBar.setOnRangeSeekBarChangeListener((bar, minValue, maxValue) ->
                onHumidityRangeChanged(
                    textView,
                    settings,
                    bar,
                    minValue,
                    maxValue
                ));

        float maxValue = humidityMaxThreshold;
        float minValue = humidityMinThreshold;

        if(settings.sendHumidityMaxNotifications) {
            maxValue = settings.humidityThresholdMax;
        }

        if(settings.sendHumidityMinNotifications) {
            minValue = settings.humidityThresholdMin;
        }

        rangeSeekBar.setSelectedMinValue(minValue);
        rangeSeekBar.setSelectedMaxValue(maxValue);

        String newLabelText = formatRangeText(Metric.HUMIDITY, minValue, maxValue, false);

        textView.setText(newLabelText);

        rangeViewContainer.addView(rangeSeekBar);
    }

    /**
     * Converts a progress band to the stored fraction: below 33 gives 0, 33 to 65 gives 0.6, and
     * 66 and up gives 0.4; levelToProgress reverses this.
     */
    private float levelToFraction(float progress) {
        float value = .6f;

        if (progress < 33) {
            value = 0f;
        } else if (progress >= 66) {
            value = .4f;
        }

        return value;
    }

    /**
     * Snaps progress to 0, 50 or 100 using the same bands as the label; for example, 70 becomes
     * 100.
     */
    private int progressToThreshold(int progress) {
        int threshold = 0;

        if (progress >= 33 && progress < 66) {
            threshold = 50;
        } else if (progress >= 66) {
            threshold = 100;
        }

        return threshold;
    }

    private void setupLevelSeekBar(View settingsView, DeviceSettings settings) {
        final TextView levelDescription = settingsView.findViewById(R.id.humidity_level_label);
        final SeekBar levelSeekBar = settingsView.findViewById(R.id.humidity_level_seek_bar);

        // The slider and its label both start from the band that matches the stored fraction.
        float threshold = levelToProgress(settings.airQualityThreshold);

        levelSeekBar.setProgress((int) threshold);
        levelDescription.setText(getHumidityLevelText((int) levelToProgress(settings.airQualityThreshold)));

        levelSeekBar.setThumb(createThumbDrawable());
        levelSeekBar.setThumbOffset(0);

        levelSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Just update this so something is happening
                seekBar.setProgress(progress);

                levelDescription.setText(getHumidityLevelText(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The raw progress drives both the label and the stored fraction; snapping keeps
                // it in the same band, so 40 snaps to 50 and still stores 0.6.
                int progress = seekBar.getProgress();

                seekBar.setProgress(progressToThreshold(progress));
                levelDescription.setText(getHumidityLevelText(progress));

                if (modeGroup.getCheckedRadioButtonId() == R.id.setting_location_button) {
                    settings.setAirQualityThreshold(levelToFraction(progress));
                } else {
                    for (DeviceSettings settings1 : savedSettings) {
                        settings1.setAirQualityThreshold(levelToFraction(progress));
                    }
                }
            }
        });
    }
    
    /**
     * A null device marks the shared row. Its name and per-row toggle are hidden, so in shared
     * mode only the master switch changes the notification flag.
     */
    private void addSettingRow(final DeviceSettings settings, final Device device) {
        View settingsView = layoutInflater.inflate(R.layout.listview_home_health_settings, null, false);

        TextView deviceNameLabel = settingsView.findViewById(R.id.device_name);
        ViewGroup toggleContainer = settingsView.findViewById(R.id.device_name_container);

        if (device == null) {
            toggleContainer.setVisibility(View.GONE);
        } else {
            deviceNameLabel.setText(device.name);
            toggleContainer.setVisibility(View.VISIBLE);
        }

        SwitchCompat toggleSwitch = settingsView.findViewById(R.id.notification_toggle);
        LinearLayout settingsContainer = settingsView.findViewById(R.id.settings_container);

        toggleContainer.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row's flag follows the switch after it flips, and the threshold
                        // controls slide in or out to match.
                        toggleSwitch.toggle();

                        settings.sendHomehealthNotifications = toggleSwitch.isChecked();

                        if (toggleSwitch.isChecked()) {
                            ViewAnimations.animateIn(settingsContainer, getActivity(), 250);
                        } else {
                            ViewAnimations.animateOut(settingsContainer, getActivity(), 250);
                        }
                    }
                });

        // The controls start hidden when this setting's notifications are off.
        if (settings != null && settings.sendHomehealthNotifications) {
            toggleSwitch.setChecked(true);
        } else {
            toggleSwitch.setChecked(false);
            settingsContainer.setVisibility(View.GONE);
        }

        // All three controls bind to the same settings object, which in shared mode is the first
        // saved setting.
        setupTemperatureRange(settingsView, settings);
        setupHumidityRange(settingsView, settings);
        setupLevelSeekBar(settingsView, settings);

        rowContainer.addView(settingsView);
    }

    /**
     * Returns true for an empty list, so a location without home-health settings starts with the
     * master switch off.
     */
    private boolean isAllDisabled() {
        for (DeviceSettings setting : savedSettings) {
            if (setting.sendHomehealthNotifications) {
                return false;
            }
        }

        return true;
    }

    /**
     * Compares each entry with the first through matchesThresholds; an empty or one-entry list
     * counts as matching.
     */
    private boolean allSettingsMatch() {
        if (savedSettings.isEmpty()) return true;

        final DeviceSettings compareTo = savedSettings.get(0);
        for (DeviceSettings setting : savedSettings) {
            if (!setting.matchesThresholds(compareTo)) return false;
        }
        return true;
    }

    /**
     * Walks both lists by index, which relies on loadSettings having filled them together; only
     * differences that matchesThresholds detects count as changes.
     */
    private boolean hasPendingChanges() {
        for (int i = 0; i < originalSettings.size(); i++) {
            DeviceSettings original = originalSettings.get(i);
            DeviceSettings current = savedSettings.get(i);

            if (!current.matchesThresholds(original)) {
                return true;
            }
        }
        return false;
    }

    private void updateModeVisibility() {
        // Hide mode selector when there is no point - i.e., if all notifications are disabled or
        // there is only one to configure
        if (isAllDisabled()) {
            modeGroup.setVisibility(View.GONE);
        } else if (savedSettings != null && savedSettings.size() < 2) {
            modeGroup.setVisibility(View.GONE);
        } else {
            modeGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rows are cleared first, so an empty list leaves nothing shown. The first setting's values,
     * with notifications forced on when there are several, are copied to all settings, and one row
     * without a device is drawn for it; a lone camera keeps its own flag.
     */
    private void applySharedSettings() {
        rowContainer.removeAllViews();

        if (savedSettings.isEmpty()) return;

        final DeviceSettings store = savedSettings.get(0);

        // Always enable notifications when choosing same settings for all
        if (savedSettings.size() > 1) store.sendHomehealthNotifications = true;

        for (DeviceSettings setting : savedSettings) {
            setting.humidityThresholdMax = store.humidityThresholdMax;
            setting.sendHumidityMaxNotifications = store.sendHumidityMaxNotifications;

            setting.humidityThresholdMin = store.humidityThresholdMin;
            setting.sendHumidityMinNotifications = store.sendHumidityMinNotifications;

            // Air quality threshold is stored as a fraction
            setting.airQualityThreshold = store.airQualityThreshold;
            setting.sendAirQualityNotifications = store.sendAirQualityNotifications;

            setting.tempThresholdMin = store.tempThresholdMin;
            setting.sendTempMinNotifications = store.sendTempMinNotifications;

            setting.tempThresholdMax = store.tempThresholdMax;
            setting.sendTempMaxNotifications = store.sendTempMaxNotifications;

            setting.sendHomehealthNotifications = store.sendHomehealthNotifications;
        }

        // The shared row is bound to the template, so its controls edit the template directly and,
        // in shared mode, every other saved setting as well.
        addSettingRow(store, null);
    }

    /**
     * Restores the five threshold values of each setting from its copy, discarding shared edits
     * while leaving notification flags as they are. It then draws one row per device in
     * locationSettings order, matching settings by the id in resourceUri and skipping devices that
     * have none.
     */
    private void showPerLocationSettings() {
        rowContainer.removeAllViews();

        for (int i = 0; i < originalSettings.size(); i++) {
            final DeviceSettings original = originalSettings.get(i);
            final DeviceSettings current = savedSettings.get(i);
            current.humidityThresholdMax = original.humidityThresholdMax;
            current.humidityThresholdMin = original.humidityThresholdMin;
            current.airQualityThreshold = original.airQualityThreshold;
            current.tempThresholdMin = original.tempThresholdMin;
            current.tempThresholdMax = original.tempThresholdMax;
        }

        for (final Device device : locationSettings) {
            DeviceSettings deviceSettings = null;
            for (DeviceSettings settings : savedSettings) {
                if (device.deviceId == AppUtils.getIdFromUri(settings.resourceUri)) {
                    deviceSettings = settings;
                    break;
                }
            }
            if (deviceSettings == null) continue;
            addSettingRow(deviceSettings, device);
        }
    }

    /**
     * Flips the master switch and applies its state to every saved setting. Turning it on
     * re-evaluates the mode: matching settings go to the shared view and differing ones to
     * per-device rows. The explicit rebuild after check covers the case where the checked button
     * does not change.
     */
    private void onToggleChanged(final View view) {
        enableSwitch.toggle();
        for (DeviceSettings settings : savedSettings) {
            settings.sendHomehealthNotifications = enableSwitch.isChecked();
        }

        if (enableSwitch.isChecked()) {
            updateModeVisibility();
            if (allSettingsMatch()) {
                modeGroup.check(R.id.setting_all_locations_button);
                applySharedSettings();
            } else {
                modeGroup.check(R.id.setting_location_button);
                showPerLocationSettings();
            }
            ViewAnimations.animateIn(notificationContainer, getActivity(), 250);
        } else {
            ViewAnimations.animateOut(notificationContainer, getActivity(), 250);
        }
    }

    /**
     * The id is stored under the key that onViewCreated reads back; onViewCreated depends on these
     * arguments being present.
     */
    public static HomeHealthNotificationSettingsFragment newInstance(final int locationId) {
        final HomeHealthNotificationSettingsFragment settingsFragment =
                new HomeHealthNotificationSettingsFragment();

        final Bundle args = new Bundle();
        args.putInt("location_id", locationId);
        settingsFragment.setArguments(args);

        return settingsFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_health_notification_settings,
                container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        enableSwitch = view.findViewById(R.id.enable_switch);
        notificationContainer = view.findViewById(R.id.notification_container);

        UserProfile user = UserSession.getUser();

        if (user != null) {
            useCelsius = user.celsius;
        }

        View toggleEnabledContainer = view.findViewById(R.id.toggle_container);
        toggleEnabledContainer.setOnClickListener(this::onToggleChanged);

        modeGroup = view.findViewById(R.id.segmented_group);
        // Each mode change rebuilds every row from savedSettings.
        modeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.setting_all_locations_button:
                        applySharedSettings();
                        break;
                    case R.id.setting_location_button:
                        showPerLocationSettings();
                        break;
                }
            }
        });

        locationId = getArguments().getInt("location_id");
        rowContainer = view.findViewById(R.id.body_container);

        layoutInflater = LayoutInflater.from(getActivity());

        // Runs after locationId, rowContainer and layoutInflater are set and before the mode group
        // is checked, because checking fires the listener that draws rows from the loaded lists.
        loadSettings();

        if (isAllDisabled()) {
            // Switch should be off if all settings are off
            enableSwitch.setChecked(false);
            notificationContainer.setVisibility(View.GONE);
        } else {
            // Switch should be on, and the settings visible
            enableSwitch.setChecked(true);
            notificationContainer.setVisibility(View.VISIBLE);
        }

        // If there is only 1 device, show just that single setting as the shared settings
        if (locationSettings.size() == 1) {
            // This counts devices, not settings. With one active device the list holds at most one
            // entry, so its own notification flag is kept and the selector is hidden.
            applySharedSettings();
            modeGroup.setVisibility(View.GONE);
        } else {
            updateModeVisibility();
            // check goes through the listener registered above, which draws the rows for the
            // chosen mode.
            if (allSettingsMatch()) {
                modeGroup.check(R.id.setting_all_locations_button);
            } else {
                modeGroup.check(R.id.setting_location_button);
            }
        }
    }

    @Override
    public String getScreenName() {
        return "homehealth_notification_settings";
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onResume() {
        super.onResume();

        host.setHeaderTitle(R.string.home_health_notifications);
    }

    @Override
    public void onStop() {
        // Sends every saved setting, not only the changed ones, once any threshold differs from
        // its copy; the copies are not refreshed here.
        if (hasPendingChanges()) {
            for (DeviceSettings setting : savedSettings) {
                DeviceApi.applyDeviceSettings(getContext(), setting);
            }
        }

        super.onStop();
    }
}
