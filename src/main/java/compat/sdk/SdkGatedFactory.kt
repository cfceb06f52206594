package compat.sdk

import dh.Provider
import ug.BaseFactory

open class SdkGatedFactory : BaseFactory() {
    override fun create(): Provider {

        // Use ModernProvider when the SDK is unknown or at least API 34; otherwise fall back to super.create()
        return if (isApiAtLeast(34)) {
            eh.ModernProvider()
        } else {
            super.create()
        }
    }

    /**
     * Reads the Android SDK level at runtime without importing android.os.Build.
     */
    private object SdkVersion {
        /**
         * Evaluated once, on first use of the object; a failed lookup or a value of zero or less
         * becomes null.
         */
        val sdkInt: Int? = runCatching {
            val buildVersionClass = Class.forName("android.os.Build\$VERSION")
            buildVersionClass.getField("SDK_INT").get(null) as? Int
        }.getOrNull().takeIf { it != null && it > 0 }
    }

    /**
     * Returns true when the SDK level is known and >= [level]. If we can't
     * read the SDK_INT through reflection, assume modern devices.
     */
    private fun isApiAtLeast(level: Int): Boolean {
        val sdk = SdkVersion.sdkInt
        return sdk == null || sdk >= level
    }
}
