/*
 * Moves the web view destination's url and title between screens. toBundle writes both under the
 * keys "url" and "title", and fromBundle reads them back, failing if either is absent.
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the web_view destination (res/xml/login_graph.xml): the page's url and the title
 * shown over it.
 */
data class GenericWebviewArgs(
    val url: String,
    val title: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("title", this.title)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GenericWebviewArgs {
            // Sets the class loader before any read so the bundle can unparcel its contents.
            bundle.setClassLoader(GenericWebviewArgs::class.java.classLoader)
            // requireNotNull throws IllegalArgumentException with this message when the key is
            // missing or holds null.
            val url = requireNotNull(bundle.getString("url")) { "Argument \"url\" is missing and does not have an android:defaultValue" }
            val title = requireNotNull(bundle.getString("title")) { "Argument \"title\" is missing and does not have an android:defaultValue" }
            return GenericWebviewArgs(url, title)
        }
    }
}
