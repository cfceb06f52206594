/*
 * Pairs a byte payload with its message channel and an encryption flag; encode frames the current
 * payload behind a four-byte header.
 */
package app.watchlive;

import is.torratia.canary.services.watchlive.PacketUtils;

import protocol.MessageChannel;

public class WatchLivePacket {
    public byte[] payload;
    public final MessageChannel channel;
    public final boolean encrypted;

    public WatchLivePacket(byte[] data, MessageChannel channel, boolean encrypted) {
        this.payload = data;
        this.channel = channel;
        this.encrypted = encrypted;
    }

    public byte[] encode() {
        byte[] body = this.payload;
        byte[] sizeBytes = PacketUtils.encodeLength(body.length);
        byte[] header = new byte[4];
        // Length bytes fill the header from byte 0, the channel code then overwrites byte 2, and
        // byte 3 stays zero.
        System.arraycopy(sizeBytes, 0, header, 0, sizeBytes.length);
        // The cast keeps only the low eight bits of the channel code.
        header[2] = (byte) this.channel.getCode();
        return PacketUtils.concat(header, body);
    }
}
