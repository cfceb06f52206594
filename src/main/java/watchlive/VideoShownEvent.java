package watchlive;

/**
 * The first live video frame is on screen.
 */
public class VideoShownEvent {
}
