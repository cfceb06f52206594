package is.torratia.canary.ui.views;

/**
 * Events the custom views post on app.dialogs.EventBus.
 */
public class Events {

    /** The text of an EditTextBackDetection when the back key closed its keyboard. */
    public static class TextInputEvent {
        public final String text;

        public TextInputEvent(String text) {
            this.text = text;
        }
    }
}
