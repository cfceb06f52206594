package ad.content;

import java.io.Serializable;

/**
 * Represents a cancellation dialog shown when we'd like to ask the user to confirm cancellation of the offer.
 *
 * @property messageText the message of the dialog
 * @property exitText the text of the "exit" button
 * @property continueText the text of the "continue" button
 */
public final class CancellationDialog implements Serializable {

    public final String messageText;

    public final String exitText;

    public final String continueText;

    /**
     * The parser builds this only when all three texts are present. Otherwise the ad has no dialog
     * at all.
     */
    public CancellationDialog(String messageText, String exitText, String continueText) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageText, "messageText");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exitText, "exitText");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(continueText, "continueText");

        this.messageText = messageText;
        this.exitText = exitText;
        this.continueText = continueText;
    }
}
