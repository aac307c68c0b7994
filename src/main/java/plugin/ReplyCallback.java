/*
 * Maps Flutter's reply to an event into a result for the callback. A non-list answer means the
 * channel failed, and a list with more than one item carries an error code, message and details.
 * Any other list is success, reported as null.
 */
package plugin;

import java.util.List;

import callbacks.IndexedCallback;

/**
 * Turns Flutter's decoded answer into null (success) or an error for the callback.
 */
public final class ReplyCallback {
    private final IndexedCallback callback;
    private final String channelName;

    public ReplyCallback(IndexedCallback callback, String channelName, int i) {
        this.callback = callback;
        this.channelName = channelName;
    }

    public void reply(Object answer) {
        if (!(answer instanceof List)) {
            callback.onResult(new IllegalStateException("channel-error: Unable to establish connection on channel: " + channelName));
            return;
        }
        List<?> list = (List<?>) answer;
        // For example, ["bad", "Bad event", null] gives the error "bad: Bad event (null)".
        callback.onResult(list.size() > 1
                ? new IllegalStateException(list.get(0) + ": " + list.get(1) + " (" + list.get(2) + ")") : null);
    }
}
