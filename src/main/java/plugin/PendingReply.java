package plugin;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.List;

import messaging.Messenger;

/**
 * A call from Flutter that is answered later: when the map is ready, or with a snapshot.
 */
public final class PendingReply {
    private final Messenger.Reply reply;

    public PendingReply(Messenger.Reply reply) {
        this.reply = reply;
    }

    public void complete() {
        reply.reply(PluginCodec.INSTANCE.encodeMessage(List.of()));
    }

    public void onBitmapReady(Bitmap bitmap) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        reply.reply(PluginCodec.INSTANCE.encodeMessage(List.of(png.toByteArray())));
    }
}
