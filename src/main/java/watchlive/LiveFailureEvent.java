package watchlive;

/**
 * The live stream failed before or while playing.
 */
public class LiveFailureEvent {
}
