package protocol;

/**
 * The channel a watch-live packet travels on; its code is the third byte of the packet header.
 */
public enum MessageChannel {
    VIDEO(0),
    AUDIO(1),
    CMD(2);

    private final int code;

    MessageChannel(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
