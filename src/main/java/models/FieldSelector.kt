/*
 * Gson model naming one field through the JSON key field, null by default.
 */
package models

import com.google.gson.annotations.SerializedName

class FieldSelector {
    @SerializedName("field")
    var fieldName: String? = null
}
