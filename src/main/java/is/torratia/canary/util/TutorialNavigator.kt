package `is`.torratia.canary.util

import android.preference.PreferenceManager
import `is`.torratia.canary.base.BaseApplication

/**
 * Tutorials the user asked to replay (settings' Tutorials screen). Scheduled steps are kept, in
 * order, in the default preferences under "scheduled_tutorials" until the screens that show them
 * take them; force moves a step that is already queued to the end.
 */
object TutorialNavigator {

    enum class TutorialStep {
        HOME, TIMELINE, TIMELINE_FILTER, ENTRY_MORE_OPTIONS
    }

    private const val KEY = "scheduled_tutorials"

    @JvmStatic
    fun scheduleTutorial(step: TutorialStep, force: Boolean) {
        scheduleTutorials(arrayOf(step), force)
    }

    @JvmStatic
    fun scheduleTutorials(steps: Array<TutorialStep>, force: Boolean) {
        editQueue { queued ->
            for (step in steps) {
                if (force) queued.remove(step.name)
                if (step.name !in queued) queued.add(step.name)
            }
            true
        }
    }

    /** Takes step off the queue; true when it was queued (its screen then shows it). */
    @JvmStatic
    fun takeTutorial(step: TutorialStep): Boolean = editQueue { it.remove(step.name) }

    /** Reads the queue, lets change edit it, and stores it when change returns true; false without a context. */
    private inline fun editQueue(change: (MutableList<String>) -> Boolean): Boolean {
        val context = BaseApplication.getContext() ?: return false
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val queued = prefs.getString(KEY, "")!!.split(',').filter { it.isNotEmpty() }.toMutableList()
        if (!change(queued)) return false
        prefs.edit().putString(KEY, queued.joinToString(",")).apply()
        return true
    }
}
