package app.update

import app.core.DraraTixController

/** How a core-script update or rollback ended. */
internal sealed class UpdateResult {
    /** A new controller runs the new (or the bundled) core script; it replaces the old one. */
    class Updated(val controller: DraraTixController) : UpdateResult()

    /** Nothing changed; the old controller stays. */
    object NoChange : UpdateResult()

    /** The update failed (for example it timed out). */
    object Failed : UpdateResult()
}
