package app.watchlive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

import protocol.CommandMessage;
import protocol.CommandType;
import protocol.LockRequest;
import protocol.MessageChannel;

/**
 * Push-to-talk: the speaking-lock request the talk button sends goes out on the command channel
 * in a packet whose 4-byte header holds the payload length and the channel.
 */
public class TalkPacketTest {

    @Test
    public void lockRequestIsPackedForTheCommandChannel() {
        CommandMessage command = CommandMessage.newBuilder()
                .setType(CommandType.SPEAKING_LOCK_REQUEST)
                .setSpeakingLockRequest(LockRequest.newBuilder().setAction(LockRequest.LockAction.ACQUIRE))
                .build();
        assertTrue(command.isInitialized());

        byte[] payload = command.getPayload();
        byte[] packet = new WatchLivePacket(payload, MessageChannel.CMD, false).encode();

        assertEquals(4 + payload.length, packet.length);
        assertEquals(payload.length, ((packet[0] & 0xff) << 8) | (packet[1] & 0xff));
        assertEquals(MessageChannel.CMD.getCode(), packet[2]);
        assertEquals(0, packet[3]);
        assertArrayEquals(payload, Arrays.copyOfRange(packet, 4, packet.length));
    }
}
