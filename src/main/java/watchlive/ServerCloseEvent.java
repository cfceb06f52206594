package watchlive;

/**
 * The stream server closed the live session.
 */
public class ServerCloseEvent {
}
