// Stand-in for the DraraTix ad SDK's open-measurement file helpers (om.loadSavedFile, om.saveSdkFile; SDK not
// served by any registry).
package om

import android.content.Context
import java.io.File

private fun omDirectory(context: Context) = File(context.filesDir, "draratix_om").apply { mkdirs() }

/** The saved OM SDK file of that name (it may not exist). */
internal fun loadSavedFile(context: Context, fileName: String): File = File(omDirectory(context), fileName)

internal fun saveSdkFile(context: Context, fileName: String, data: String) {
    File(omDirectory(context), fileName).writeText(data)
}
