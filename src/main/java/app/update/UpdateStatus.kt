package app.update

/** The core script's answer to the initialization check. */
sealed class UpdateStatus {
    /** A newer core script is at [updateUrl]; [duration] bounds the update, in seconds. */
    class Upgrade(val updateUrl: String, val duration: Long) : UpdateStatus()

    /** Go back to the bundled core script. */
    object Rollback : UpdateStatus()

    /** Initialize with the placements in [placementsJson]. */
    class Initialize(val placementsJson: String) : UpdateStatus()

    object Failed : UpdateStatus()
}
