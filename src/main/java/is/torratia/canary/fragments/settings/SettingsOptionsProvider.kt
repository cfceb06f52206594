/*
 * Builds the option lists shown by settings pickers, each a StandardOption whose id is an enum
 * constant's ordinal and whose label is a string resource read through the stored context. Because
 * ids are ordinals, reordering enum constants changes the ids the lists hand out. The two motion
 * enums number alike-named values differently: NOTHING is 1 in BasicMotionMode but 2 in
 * MotionMode.
 */
package `is`.torratia.canary.fragments.settings

import android.content.Context
import `is`.torratia.canary.R
import app.model.device.StandardOption

class SettingsOptionsProvider(internal var context: Context) {

    /**
     * Ordinals are ALL_MOTION = 0 and NOTHING = 1, so ids from this enum do not match MotionMode
     * ids for the same label.
     */
    enum class BasicMotionMode {
        ALL_MOTION,
        NOTHING
    }

    enum class MotionMode {
        ALL_MOTION,
        PEOPLE_ONLY,
        NOTHING
    }

    enum class ToggleState {
        ON,
        OFF
    }

    /**
     * Returns ids 0 and 1 from BasicMotionMode.
     */
    fun getDefaultMotionOptions(): List<StandardOption> {
        val options = ArrayList<StandardOption>()
        options.add(StandardOption(BasicMotionMode.ALL_MOTION.ordinal, context.getString(R.string.all_motion), null))
        options.add(StandardOption(BasicMotionMode.NOTHING.ordinal, context.getString(R.string.nothing), null))

        return options
    }

    fun getMotionOptions(isNoCameraLocation: Boolean): List<StandardOption> {
        val options = ArrayList<StandardOption>()

        // With no camera, ALL_MOTION is left out, so the list holds ids 1 and 2; otherwise it
        // holds 0, 1 and 2.
        if (isNoCameraLocation) {
            options.add(StandardOption(MotionMode.PEOPLE_ONLY.ordinal, context.getString(R.string.people_only), null))
            options.add(StandardOption(MotionMode.NOTHING.ordinal, context.getString(R.string.nothing), null))
        } else {
            options.add(StandardOption(MotionMode.ALL_MOTION.ordinal, context.getString(R.string.all_motion), null))
            options.add(StandardOption(MotionMode.PEOPLE_ONLY.ordinal, context.getString(R.string.people_only), null))
            options.add(StandardOption(MotionMode.NOTHING.ordinal, context.getString(R.string.nothing), null))
        }

        return options
    }

    /**
     * Gives the same list as getMotionOptions(false).
     */
    fun getAllMotionOptions(): List<StandardOption> {
        val options = ArrayList<StandardOption>()

        options.add(StandardOption(MotionMode.ALL_MOTION.ordinal, context.getString(R.string.all_motion), null))
        options.add(StandardOption(MotionMode.PEOPLE_ONLY.ordinal, context.getString(R.string.people_only), null))
        options.add(StandardOption(MotionMode.NOTHING.ordinal, context.getString(R.string.nothing), null))

        return options
    }

    /**
     * Returns ON with id 0 and OFF with id 1.
     */
    fun getToggleOptions(): List<StandardOption> {
        val options = ArrayList<StandardOption>()

        options.add(StandardOption(ToggleState.ON.ordinal, context.getString(R.string.on_capitlized), null))
        options.add(StandardOption(ToggleState.OFF.ordinal, context.getString(R.string.off), null))

        return options
    }
}
