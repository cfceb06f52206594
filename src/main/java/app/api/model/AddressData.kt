/*
 * Holds a postal address with its verification flags as a mutable object whose properties Gson
 * maps to the API's snake_case JSON keys.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

class AddressData {

    @SerializedName("city")
    var city: String? = null

    @SerializedName("country_code")
    var countryCode: String? = null

    @SerializedName("country")
    var country: String? = null

    @SerializedName("address")
    var address: String? = null

    @SerializedName("address2")
    var address2: String? = null

    @SerializedName("state")
    var state: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("zip")
    var zip: String? = null

    /**
     * These flags default to false, so a response without the key leaves them false.
     */
    @SerializedName("address_verified")
    var isAddressVerified = false

    @SerializedName("ignore_address_suggestions")
    var isIgnoreAddressSuggestions = false

    @SerializedName("ignore_address_warnings")
    var isIgnoreAddressWarnings = false
}
