package `is`.torratia.canary.util

/** Time limits in seconds; DEFAULT is how long a resolved pro-monitoring event may still be escalated. */
object Timeouts {
    enum class Timeout(private val seconds: Int) {
        DEFAULT(60);

        fun value(): Int = seconds
    }
}
