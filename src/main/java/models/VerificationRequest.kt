/*
 * Gson model holding one nullable verification_code string.
 */
package models

import com.google.gson.annotations.SerializedName

class VerificationRequest {
    @SerializedName("verification_code")
    var verificationCode: String? = null
}
