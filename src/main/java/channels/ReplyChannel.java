/*
 * Sends each message on one fixed channel name. The codec encodes it, the messenger delivers it,
 * and the binary reply is decoded before it reaches the callback.
 */
package channels;

import messaging.Messenger;
import plugin.PluginCodec;
import plugin.ReplyCallback;

/**
 * One named Flutter channel whose messages get an answer.
 */
public final class ReplyChannel {
    private final Messenger messenger;
    private final String name;
    private final PluginCodec codec;

    public ReplyChannel(Messenger messenger, String name, PluginCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(Object message, ReplyCallback callback) {
        messenger.send(name, codec.encodeMessage(message), reply -> callback.reply(codec.decodeMessage(reply)));
    }
}
