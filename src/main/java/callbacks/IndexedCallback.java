package callbacks;

import android.util.Log;

/**
 * Takes the outcome of a message to Flutter. The events (index 29) only log a failure.
 */
public final class IndexedCallback {
    public IndexedCallback(int index) {
    }

    public void onResult(RuntimeException error) {
        if (error != null) Log.e("GoogleMapController", "Failed to send an event to Flutter", error);
    }
}
