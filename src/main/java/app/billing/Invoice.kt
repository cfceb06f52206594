/*
 * Holds an invoice as Gson maps it from JSON and derives display text from the numeric basePrice
 * and the ISO currency code. Every currency-based getter builds a java.util.Currency from
 * currency, which throws IllegalArgumentException for an unrecognized code.
 */
package app.billing

import com.google.gson.annotations.SerializedName
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class Invoice {
    @SerializedName("base_price")
    var basePrice: Double = 0.0

    @SerializedName("coupon")
    var coupon: Coupon? = null

    @SerializedName("current_invoice_amount")
    var currentInvoiceAmount: String = ""

    @SerializedName("tax")
    var tax: String = ""

    @SerializedName("total_price")
    var totalPrice: String = ""

    @SerializedName("currency")
    var currency: String = ""

    val hasCurrencySymbol get() = formattedPrice.contains(Currency.getInstance(currency).symbol)

    val cents: String
        get() {
            // For 12.5 the formatter yields ".50" (no integer digits, at least two fraction
            // digits), and removing the dot leaves "50"; whole prices give an empty string.
            val decimal = basePrice % 1
            return when {
                decimal.equals(0.0) -> ""
                else -> NumberFormat.getInstance(Locale.US).run {
                    minimumFractionDigits = 2
                    maximumIntegerDigits = 0
                    roundingMode = RoundingMode.DOWN
                    format(basePrice).replace(".", "")
                }
            }
        }

    val roundedBasePrice: String
        get() {
            return NumberFormat.getInstance(Locale.US).run {
                // Truncates rather than rounds, with US grouping, so 1234.99 becomes "1,234".
                maximumFractionDigits = 0
                roundingMode = RoundingMode.DOWN
                format(basePrice)
            }
        }

    val formattedPrice: String
        get() {
            return NumberFormat.getCurrencyInstance().run {
                currency = Currency.getInstance(this@Invoice.currency)
                // In a US default locale, 10.0 USD gives "$10" and 10.5 gives "$10.50".
                if ((basePrice % 1).equals(0.0)) maximumFractionDigits = 0
                format(basePrice)
            }
        }

    val currencySymbol: String get() = Currency.getInstance(currency).symbol
}
