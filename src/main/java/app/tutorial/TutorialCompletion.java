/*
 * Gson-mapped record of which tutorials the user has finished and the current step in the home and
 * new-settings flows; each field maps to a JSON key spelled like its name.
 */
package app.tutorial;

import com.google.gson.annotations.SerializedName;

public class TutorialCompletion {
    @SerializedName("didCompleteHomeTutorial")
    public boolean didCompleteHomeTutorial;

    @SerializedName("didCompleteHomeForSecondDeviceTutorial")
    public boolean didCompleteHomeForSecondDeviceTutorial;

    @SerializedName("didCompleteTimelineTutorial")
    public boolean didCompleteTimelineTutorial;

    @SerializedName("didCompleteTimelineFilterTutorial")
    public boolean didCompleteTimelineFilterTutorial;

    @SerializedName("didCompleteSingleEntryMoreOptionsTutorial")
    public boolean didCompleteSingleEntryMoreOptionsTutorial;

    @SerializedName("didCompleteSecondDeviceTutorial")
    public boolean didCompleteSecondDeviceTutorial;

    /**
     * Missing keys leave the primitive step counters at 0 and the flags at false.
     */
    @SerializedName("currentHomeStep")
    public int currentHomeStep;

    @SerializedName("currentNewSettingsStep")
    public int currentNewSettingsStep;

    /**
     * Boxed so a missing key stays null, distinct from index 0.
     */
    @SerializedName("startDeviceIndex")
    public Integer startDeviceIndex;

    @SerializedName("didCompleteNewSettingsTutorial")
    public boolean didCompleteNewSettingsTutorial = false;
}
