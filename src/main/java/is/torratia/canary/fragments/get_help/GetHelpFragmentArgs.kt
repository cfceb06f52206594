/*
 * Carries the one required navigation argument, "type", for GetHelpFragment and converts it to and
 * from a Bundle or a SavedStateHandle under that same key. Each direction checks GetHelpType's
 * class by reflection for Parcelable or Serializable and uses the matching put or cast. Every enum
 * is Serializable, so GetHelpType goes through the Serializable branch. Reading needs the key to
 * be present with a non-null value; otherwise it throws IllegalArgumentException, with a different
 * message for each case.
 */
package `is`.torratia.canary.fragments.get_help

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import `is`.torratia.canary.fragments.get_help.GetHelpFragment.GetHelpType
import java.io.Serializable

data class GetHelpFragmentArgs(
    val type: GetHelpType
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces would be stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(GetHelpType::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GetHelpType::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(GetHelpType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(GetHelpType::class.java)) {
            result.set("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GetHelpType::class.java)) {
            result.set("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(GetHelpType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GetHelpFragmentArgs {
            // Sets the class loader before get so the stored value is restored with this app's
            // classes.
            bundle.classLoader = GetHelpFragmentArgs::class.java.classLoader
            val __type : GetHelpType?
            if (bundle.containsKey("type")) {
                if (Parcelable::class.java.isAssignableFrom(GetHelpType::class.java) ||
                        Serializable::class.java.isAssignableFrom(GetHelpType::class.java)) {
                    // bundle.get returns Any?, so a value of another type stored under "type"
                    // makes this cast throw ClassCastException instead of
                    // IllegalArgumentException.
                    __type = bundle.get("type") as GetHelpType?
                } else {
                    throw UnsupportedOperationException(GetHelpType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected here, apart from the
                // missing-key case below.
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does " +
                        "not have an android:defaultValue")
            }
            return GetHelpFragmentArgs(__type)
        }

        @Suppress("CAST_NEVER_SUCCEEDS")
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GetHelpFragmentArgs {
            // Follows the same checks as fromBundle, except that no class loader is set first.
            val __type : GetHelpType?
            if (savedStateHandle.contains("type")) {
                if (Parcelable::class.java.isAssignableFrom(GetHelpType::class.java) ||
                        Serializable::class.java.isAssignableFrom(GetHelpType::class.java)) {
                    __type = savedStateHandle.get("type") as GetHelpType?
                } else {
                    throw UnsupportedOperationException(GetHelpType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null " +
                            "but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does " +
                        "not have an android:defaultValue")
            }
            return GetHelpFragmentArgs(__type)
        }
    }
}
