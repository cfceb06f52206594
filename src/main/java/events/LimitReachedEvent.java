package events;

/** Posted (delayed) when a non-member's watch-live time limit is over. */
public class LimitReachedEvent {
}
