/*
 * Copies latitude and longitude between the maps library's LatLng and the plugin's LatLngMessage,
 * in both directions; a null argument throws NullPointerException.
 */
package convert;

import com.google.android.gms.maps.model.LatLng;

import plugin.LatLngMessage;

public final class Converters {
    public static LatLngMessage toLatLngMessage(LatLng latLng) {
        LatLngMessage message = new LatLngMessage();
        message.latitude = latLng.latitude;
        message.longitude = latLng.longitude;
        return message;
    }

    public static LatLng toLatLng(LatLngMessage message) {
        return new LatLng(message.latitude, message.longitude);
    }
}
