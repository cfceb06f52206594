/*
 * Rates a password on five levels from three checks: at least eight characters, any digit or
 * non-alphanumeric character, and both letter cases. The companion's evaluate runs all three and
 * takes the first matching rule.
 */
package password.strength

enum class PasswordStrength {
    NONE,
    WEAK,
    GOOD,
    BETTER,
    STRONG;

    companion object {
        private val REQUIRED_LENGTH = 8
        val requiredLength: Int get() = REQUIRED_LENGTH

        fun evaluate(password: String): PasswordStrength {
            val hasDigits = hasDigitOrSymbol(password)
            val hasMinLength = hasMinLength(password)
            val hasMixedCases = hasMixedCase(password)
            // Rule order decides ties: "abcdefg1" has the length and a digit but no mixed case, so
            // it is GOOD, while "aB1" is too short, so it is BETTER.
            return when {
                password.isEmpty() -> NONE
                hasMinLength && hasDigits && hasMixedCases -> STRONG
                hasDigits && hasMixedCases -> BETTER
                hasMinLength && hasDigits -> GOOD
                else -> WEAK
            }
        }

        fun hasMixedCase(password: String): Boolean {
            val atLeastOneUppercase = password.any { it.isUpperCase() }
            val atLeastOneLowerCase = password.any { it.isLowerCase() }
            return atLeastOneUppercase && atLeastOneLowerCase
        }

        fun hasMinLength(password: String): Boolean = password.length >= requiredLength

        fun hasDigitOrSymbol(password: String): Boolean {
            val atLeastOneDigit = password.any { it.isDigit() }
            // Spaces and punctuation count here, since any character that is neither a letter nor
            // a digit matches.
            val atLeastOneSymbol = password.any { !it.isLetterOrDigit() }
            return atLeastOneDigit || atLeastOneSymbol
        }
    }
}
