/*
 * Gson-mapped description of where a tutorial flow starts: the step type, the starting page,
 * whether it targets several device types, and the activated device count. Only the page has a
 * setter.
 */
package app.tutorial;

import com.google.gson.annotations.SerializedName;

import is.torratia.canary.util.TutorialNavigator;

public class TutorialProgress {
    @SerializedName("tutorialType")
    public TutorialNavigator.TutorialStep tutorialType; //Enum TutorialStep type

    @SerializedName("pageToStart")
    public int pageToStart; //Page in tutorial flow to start from

    /**
     * The JSON key carries an is prefix that the field name lacks.
     */
    @SerializedName("isMultiDeviceTypeTutorial")
    public boolean multiDeviceTypeTutorial; //Is this for a tutorial for multi type devices

    /**
     * The JSON key is spelled Dvices, and Gson reads and writes that key, not the field name.
     */
    @SerializedName("totalNumOfActivatedDvices")
    public int totalNumOfActivatedDevices;

    /**
     * The page comes first and the tutorial type second, the reverse of the field order.
     */
    public TutorialProgress(int fromPage, TutorialNavigator.TutorialStep tutorialTypeStep, boolean isMultiDeviceType, int totalNumOfActivatedDevices) {
        this.tutorialType = tutorialTypeStep;
        this.pageToStart = fromPage;
        this.multiDeviceTypeTutorial = isMultiDeviceType;
        this.totalNumOfActivatedDevices = totalNumOfActivatedDevices;
    }

    public int getPageToStart() {
        return pageToStart;
    }

    public void setPageToStart(int pageToStart) {
        this.pageToStart = pageToStart;
    }

    public TutorialNavigator.TutorialStep getTutorialType() {
        return tutorialType;
    }

    public boolean isMultiDeviceTypeTutorial() {
        return multiDeviceTypeTutorial;
    }
}
