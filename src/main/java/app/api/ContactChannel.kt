/*
 * Holds a fixed channel value that Gson writes under the JSON key "field".
 */
package app.api

import com.google.gson.annotations.SerializedName

class ContactChannel {
    @SerializedName("field")
    val channel = "email"
}
