/*
 * Builds a preconfigured CanaryBottomSheet for editing one mode setting of a device.
 * createModeSheet chooses the subtitle from the mode name and setting type, and fills the option
 * list from SettingsOptionsProvider. It derives the starting selection from DeviceModeSettings
 * through enum ordinals, so each option list's order must match its enum. The attached
 * ConfiguratorListener passes the chosen index to the caller's callback when the sheet's primary
 * button is pressed.
 */
package `is`.torratia.canary.util

import android.content.Context
import app.api.models.DeviceModeSettings
import callbacks.RefreshCallbacks
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.settings.SettingsOptionsProvider
import `is`.torratia.canary.fragments.settings.SettingsOptionsProvider.BasicMotionMode
import `is`.torratia.canary.fragments.settings.SettingsOptionsProvider.MotionMode
import `is`.torratia.canary.fragments.settings.SettingsOptionsProvider.ToggleState
import `is`.torratia.canary.ui.widget.CanaryBottomSheet

object ModeSheetFactory {
  enum class ModeType {
    MotionRecording,
    MotionNotifications,
    MotionNotificationsBasic,
    WatchLive
  }

  interface ConfiguratorCallback {
    fun onSelected(index: Int)
  }

  class ConfiguratorListener(private val callback: ConfiguratorCallback) : RefreshCallbacks {

    /**
     * The secondary button's onDone and onRefresh are ignored, so the caller is notified only
     * through onPageChanged.
     */
    override fun onDone() {}

    override fun onRefresh() {}

    override fun onPageChanged(position: Int) {
      // Only indexes 0 to 2 are forwarded; any higher index is dropped, so a list with more than
      // three options would lose those selections.
      when (position) {
        0 -> callback.onSelected(0)
        1 -> callback.onSelected(1)
        2 -> callback.onSelected(2)
      }
    }
  }

  fun createModeSheet(context: Context,
                      mode: String,
                      modeType: ModeType,
                      modeSettings: DeviceModeSettings,
                      configuatorComplete: ConfiguratorCallback) : CanaryBottomSheet {
    val sheet = CanaryBottomSheet.newInstance()
    sheet.buttonText = context.getString(R.string.done)
    // A mode other than "away", "home" or "night" leaves messageText null, and so does "home" with
    // MotionNotificationsBasic.
    when (mode) {
      "away" -> when(modeType) {
          ModeType.MotionNotifications,
          ModeType.MotionNotificationsBasic -> sheet.messageText = context.getString(R.string.when_all_users_away_send_alerts)
          ModeType.MotionRecording -> sheet.messageText = context.getString(R.string.when_all_users_away_record)
          ModeType.WatchLive -> sheet.messageText = context.getString(R.string.when_all_users_away_watch_live)
      }
      "home" -> when(modeType) {
        ModeType.MotionNotifications -> sheet.messageText = context.getString(R.string.when_a_user_home_send_alerts)
        ModeType.MotionRecording -> sheet.messageText = context.getString(R.string.when_a_user_home_record)
        ModeType.WatchLive -> sheet.messageText = context.getString(R.string.when_a_user_home_watch_live)
        ModeType.MotionNotificationsBasic -> {
        }
      }
      "night" -> when(modeType) {
          ModeType.MotionNotifications,
          ModeType.MotionNotificationsBasic -> sheet.messageText = context.getString(R.string.when_all_users_sleeping_send_alerts)
          ModeType.MotionRecording -> sheet.messageText = context.getString(R.string.when_all_users_sleeping_record)
          ModeType.WatchLive -> sheet.messageText = context.getString(R.string.when_all_users_sleeping_watch_live)
      }
    }

    with(SettingsOptionsProvider(context)) {
      when(modeType) {
        ModeType.MotionRecording -> {
          sheet.options = getAllMotionOptions()

          // Example: with recording on, people on and unclassified off, the selection is
          // PEOPLE_ONLY. With recording off, it is NOTHING whatever the other flags are.
          sheet.selectedIndex = if (modeSettings.videoRecording) {
            if (modeSettings.recordPeople && modeSettings.recordUnclassified) {
              MotionMode.ALL_MOTION.ordinal
            } else {
              MotionMode.PEOPLE_ONLY.ordinal
            }
          } else {
            MotionMode.NOTHING.ordinal
          }
        }
        ModeType.MotionNotifications -> {
          // The list offered depends on whether unclassified recording is off, while the selection
          // depends only on the notification flags.
          sheet.options = getMotionOptions(!modeSettings.recordUnclassified)

          // Example: with person notifications on and unclassified off, the selection is
          // PEOPLE_ONLY. With unclassified notifications alone it is NOTHING, because person
          // notifications are required for any motion choice.
          sheet.selectedIndex = if (modeSettings.sendUnclassifiedNotifications && modeSettings.sendPersonNotifications) {
            MotionMode.ALL_MOTION.ordinal
          } else if (modeSettings.sendPersonNotifications) {
            MotionMode.PEOPLE_ONLY.ordinal
          } else {
            MotionMode.NOTHING.ordinal
          }
        }
        ModeType.MotionNotificationsBasic -> {
          sheet.options = getDefaultMotionOptions()
          // In basic mode either notification flag is enough to select ALL_MOTION, and only both
          // off gives NOTHING.
          sheet.selectedIndex = if (modeSettings.sendUnclassifiedNotifications || modeSettings.sendPersonNotifications) {
              BasicMotionMode.ALL_MOTION.ordinal
          } else {
            BasicMotionMode.NOTHING.ordinal
          }
        }
        ModeType.WatchLive -> {
          sheet.options = getToggleOptions()
          sheet.selectedIndex = if (modeSettings.watchLive) {
            ToggleState.ON.ordinal
          } else {
            ToggleState.OFF.ordinal
          }
        }
      }
    }

    // The listener is set last, after the options and selection it reports on.
    sheet.listener = ConfiguratorListener(configuatorComplete)
    return sheet
  }
}
