package events;

/** Posted by BaseActivity when back is pressed, before the fragment is popped or the activity finishes. */
public class BackEvent {
}
