package `is`.torratia.canary.ui

import app.api.models.Device

/**
 * A simple Callback which ignores 'success' calls. Useful for Callbacks which intend to ignore list
 * data.
 */
internal object ListIgnoringCallback : (List<Device>) -> Unit {

    /**
     * Empty and non-empty lists alike are discarded.
     */
    override fun invoke(list: List<Device>) {
        // Nothing
    }
}
