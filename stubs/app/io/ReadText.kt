// Stand-in for the DraraTix ad SDK's stream helper app.io.readText (SDK not served by any registry).
package app.io

import java.io.InputStream

/** Reads the whole stream as UTF-8 text; the caller closes it. */
fun InputStream.readText(): String = bufferedReader(Charsets.UTF_8).readText()
