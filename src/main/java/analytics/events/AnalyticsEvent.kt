package analytics.events

/**
 * Use this interface to create events.
 * Eg: On Boarding, Screen, Modes
 */
interface AnalyticsEvent {
    fun action(): String
    /**
     * Every constant of an implementing enum returns the same category.
     */
    fun category(): String
}
