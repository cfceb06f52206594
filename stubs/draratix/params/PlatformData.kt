// Stand-in for the DraraTix ad SDK's draratix.params.PlatformData (SDK not served by any registry): the device facts
// that Android gives (model, OS level, locale, screen), read when the SDK initializes.
package draratix.params

import android.content.Context
import android.os.Build
import java.util.Locale
import org.json.JSONObject

/** The device and app facts sent with every ad request. */
interface PlatformData : AdCacheRecord {
    fun loadPlatformData(context: Context)
}

class DevicePlatformData : PlatformData {
    private val facts = JSONObject()

    override fun loadPlatformData(context: Context) {
        val metrics = context.resources.displayMetrics
        facts.put("device_model", Build.MODEL)
            .put("os_version", Build.VERSION.SDK_INT)
            .put("locale", Locale.getDefault().toLanguageTag())
            .put("screen_width", metrics.widthPixels)
            .put("screen_height", metrics.heightPixels)
            .put("bundle_id", context.packageName)
    }

    override suspend fun getParameters(): JSONObject = JSONObject(facts.toString())
}
