package `is`.torratia.canary.viewmodel

/** The stages of a pro-monitoring event (was nested in EntryViewModel; AlarmEvent reads it too). */
enum class EscalationType {
  EVENT_ESCALATED, EVENT_DISMISSED, AUTHORITIES_NOTIFIED, AUTO_ESCALATED, EVENT_CLOSED
}
