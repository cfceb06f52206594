package protocol;

import java.nio.charset.StandardCharsets;

/**
 * A talk command sent to or received from the device on the CMD channel: a speaking-lock request
 * going out, or a status broadcast coming in.
 */
public class CommandMessage {
    private final CommandType type;
    private final LockRequest speakingLockRequest;
    private final StatusBroadcast statusBroadcast;

    private CommandMessage(CommandType type, LockRequest speakingLockRequest, StatusBroadcast statusBroadcast) {
        this.type = type;
        this.speakingLockRequest = speakingLockRequest;
        this.statusBroadcast = statusBroadcast;
    }

    public CommandType getMessageType() {
        return type;
    }

    public LockRequest getSpeakingLockRequest() {
        return speakingLockRequest;
    }

    public StatusBroadcast getStatusBroadcast() {
        return statusBroadcast;
    }

    /**
     * A message is initialized when its type is set and the part that type needs is present.
     */
    public boolean isInitialized() {
        if (type == null) return false;
        return type == CommandType.SPEAKING_LOCK_REQUEST ? speakingLockRequest != null : statusBroadcast != null;
    }

    /**
     * The bytes sent on the channel: the type, then the lock action or the status fields.
     */
    public byte[] getPayload() {
        String text;
        if (type == CommandType.SPEAKING_LOCK_REQUEST) {
            text = type.name() + ":" + (speakingLockRequest == null ? "" : speakingLockRequest.getAction().name());
        } else if (type == CommandType.STATUS_BROADCAST && statusBroadcast != null) {
            text = type.name() + ":" + statusBroadcast.isSpeakingLocked() + ":" + statusBroadcast.getSpeakerId();
        } else {
            text = String.valueOf(type);
        }
        return text.getBytes(StandardCharsets.UTF_8);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private CommandType type;
        private LockRequest speakingLockRequest;
        private StatusBroadcast statusBroadcast;

        public Builder setType(CommandType type) {
            this.type = type;
            return this;
        }

        public Builder setSpeakingLockRequest(LockRequest.Builder builder) {
            this.speakingLockRequest = builder.build();
            return this;
        }

        public Builder setStatusBroadcast(StatusBroadcast statusBroadcast) {
            this.statusBroadcast = statusBroadcast;
            return this;
        }

        public CommandMessage build() {
            return new CommandMessage(type, speakingLockRequest, statusBroadcast);
        }
    }
}
