/*
 * EditUserFragmentArgs carries two required, non-null strings between navigation destinations and
 * converts them to and from a Bundle or a SavedStateHandle under the keys "email_address" and
 * "password". The writers and the readers use the same keys, so toBundle output can be read back
 * by fromBundle, and toSavedStateHandle output by fromSavedStateHandle. Each reader checks every
 * key before constructing, and throws IllegalArgumentException when a key is absent or holds null.
 */
package app.args

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EditUserFragmentArgs(
  val emailAddress: String, 
  val password: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("email_address", this.emailAddress)
    result.putString("password", this.password)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("email_address", this.emailAddress)
    result.set("password", this.password)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EditUserFragmentArgs {
      // Sets the class loader the bundle uses when it unparcels its contents, before any value is
      // read.
      bundle.setClassLoader(EditUserFragmentArgs::class.java.classLoader)
      val __emailAddress : String?
      if (bundle.containsKey("email_address")) {
        __emailAddress = bundle.getString("email_address")
        if (__emailAddress == null) {
          throw IllegalArgumentException("Argument \"email_address\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"email_address\" is missing and does not have an android:defaultValue")
      }
      val __password : String?
      if (bundle.containsKey("password")) {
        __password = bundle.getString("password")
        if (__password == null) {
          throw IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"password\" is missing and does not have an android:defaultValue")
      }
      // Both null checks have passed at this point, so the two values are smart-cast to String.
      return EditUserFragmentArgs(__emailAddress, __password)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EditUserFragmentArgs {
      // Mirrors fromBundle with the same keys and checks, but reads from a SavedStateHandle and
      // needs no class loader.
      val __emailAddress : String?
      if (savedStateHandle.contains("email_address")) {
        __emailAddress = savedStateHandle["email_address"]
        if (__emailAddress == null) {
          throw IllegalArgumentException("Argument \"email_address\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"email_address\" is missing and does not have an android:defaultValue")
      }
      val __password : String?
      if (savedStateHandle.contains("password")) {
        __password = savedStateHandle["password"]
        if (__password == null) {
          throw IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"password\" is missing and does not have an android:defaultValue")
      }
      return EditUserFragmentArgs(__emailAddress, __password)
    }
  }
}
