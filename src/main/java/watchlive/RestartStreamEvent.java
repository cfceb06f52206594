package watchlive;

/**
 * Asks the live screen to show its controls again and clear the error on the current page.
 */
public class RestartStreamEvent {
}
