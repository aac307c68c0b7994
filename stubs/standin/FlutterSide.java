// Stand-in for the Flutter engine's end of the plug-in's channels, which can't run here. It records each
// message the plug-in sends, answers it as a void Dart method does, and calls the handlers the plug-in set.
package standin;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import messaging.Messenger;
import plugin.PluginCodec;

public final class FlutterSide implements Messenger {
    public final List<String> channels = new ArrayList<>();
    public final List<Object> messages = new ArrayList<>();
    public final Map<String, Object> answers = new HashMap<>();
    private final Map<String, Handler> handlers = new HashMap<>();

    @Override
    public void send(String channel, ByteBuffer message, Reply reply) {
        channels.add(channel);
        messages.add(PluginCodec.INSTANCE.decodeMessage(message));
        reply.reply(PluginCodec.INSTANCE.encodeMessage(List.of()));
    }

    @Override
    public void setMessageHandler(String channel, Handler handler) {
        handlers.put(channel, handler);
    }

    /** Calls the handler set for channel; its decoded answer is kept in answers when it comes. */
    public Object call(String channel, Object arguments) {
        handlers.get(channel).onMessage(PluginCodec.INSTANCE.encodeMessage(arguments),
                reply -> answers.put(channel, PluginCodec.INSTANCE.decodeMessage(reply)));
        return answers.get(channel);
    }
}
