package messaging;

import java.nio.ByteBuffer;

/**
 * Binary messages to and from the Flutter engine, which implements this.
 */
public interface Messenger {
    void send(String channel, ByteBuffer message, Reply reply);

    void setMessageHandler(String channel, Handler handler);

    interface Reply {
        void reply(ByteBuffer reply);
    }

    interface Handler {
        void onMessage(ByteBuffer message, Reply reply);
    }
}
