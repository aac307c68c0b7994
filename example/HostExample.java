/*
 * Runs one scripted map session under Robolectric and prints what the Flutter side got back. It
 * builds a MapController with two markers, one polygon, one polyline and camera tracking, and
 * starts it with the MapService's creator. It then plays map taps and a camera move through the
 * service and calls two map methods over the Flutter side. Work posted to the main looper runs
 * only when the looper is idled, so the waitForMap answer is printed once before and once after
 * idling. describe turns each answer and message into one readable line.
 */
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.stream.Collectors;

import gmaps.MapClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import plugin.CameraPositionMessage;
import plugin.LatLngMessage;
import plugin.MapController;
import plugin.MarkerMessage;
import plugin.PolygonMessage;
import plugin.PolylineMessage;
import standin.FlutterSide;
import standin.MapService;

/** The host's part on the stand-ins, for the start command: mvn -B -q test -Dtest=HostExample. */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /**
     * Method channel names are this prefix plus the method name and the suffix "_0", the same
     * suffix the controller is built with.
     */
    private static final String API = MapController.PREFIX + "MapsApi.";

    @Test
    public void run() throws Exception {
        FlutterSide flutter = new FlutterSide();
        MapService service = new MapService();
        MapController controller = new MapController(RuntimeEnvironment.getApplication(), flutter, "_0");
        controller.initialMarkers = List.of(marker("m1", 48.86, 2.34), marker("m2", 48.87, 2.35));
        PolygonMessage polygon = new PolygonMessage();
        polygon.id = "park";
        polygon.points = List.of(latLng(48.84, 2.33), latLng(48.85, 2.36), latLng(48.83, 2.35));
        controller.initialPolygons = List.of(polygon);
        PolylineMessage polyline = new PolylineMessage();
        polyline.id = "route";
        polyline.points = List.of(latLng(48.86, 2.34), latLng(48.87, 2.35));
        controller.initialPolylines = List.of(polyline);
        controller.trackCameraPosition = true;

        controller.init(service.creator);
        // This runs before the looper is idled, so it prints whatever the call yields at once; the
        // next print reads the stored answer for the same channel after idling.
        System.out.println("waitForMap answered at once: " + describe(flutter.call(API + "waitForMap_0", null)));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("waitForMap answered once the map is ready: " + describe(flutter.answers.get(API + "waitForMap_0")));

        // Each fire takes a listener the service keeps under a MapClient code, the number 1 and
        // the event's arguments; the marker and polygon are taken from service.objects by key.
        service.fire(service.listeners.get(MapClient.ON_MAP_CLICK), 1, new LatLng(48.858, 2.294));
        service.fire(service.listeners.get(MapClient.ON_MARKER_CLICK), 1, service.objects.get("o0"));
        service.fire(service.listeners.get(MapClient.ON_POLYGON_CLICK), 1, service.objects.get("o2"));
        // The camera is replaced before the move event fires, so anything that reads the camera
        // back during the event sees target 48.86, 2.35, zoom 12.5, tilt 30 and bearing 90.
        service.camera = new CameraPosition(new LatLng(48.86, 2.35), 12.5f, 30, 90);
        service.fire(service.listeners.get(MapClient.ON_CAMERA_MOVE), 1);
        System.out.println("takeSnapshot answered: " + describe(flutter.call(API + "takeSnapshot_0", null)));

        System.out.println("Flutter received:");
        // channels and messages are read at the same index, so entry i of each belongs to the same
        // message.
        for (int i = 0; i < flutter.channels.size(); i++) {
            System.out.println("  " + flutter.channels.get(i) + " " + describe(flutter.messages.get(i)));
        }
    }

    /**
     * Only the id and position are set; every other marker field keeps its default.
     */
    private static MarkerMessage marker(String id, double latitude, double longitude) {
        MarkerMessage marker = new MarkerMessage();
        marker.markerId = id;
        marker.position = latLng(latitude, longitude);
        return marker;
    }

    private static LatLngMessage latLng(double latitude, double longitude) {
        LatLngMessage latLng = new LatLngMessage();
        latLng.latitude = latitude;
        latLng.longitude = longitude;
        return latLng;
    }

    private static String describe(Object value) {
        if (value instanceof List) {
            // Lists are described element by element, so nested lists and messages print
            // recursively inside square brackets.
            return ((List<?>) value).stream().map(HostExample::describe).collect(Collectors.joining(", ", "[", "]"));
        } else if (value instanceof LatLngMessage) {
            return "LatLng(" + ((LatLngMessage) value).latitude + ", " + ((LatLngMessage) value).longitude + ")";
        } else if (value instanceof CameraPositionMessage) {
            CameraPositionMessage camera = (CameraPositionMessage) value;
            return "Camera(target " + describe(camera.target) + ", zoom " + camera.zoom + ", tilt " + camera.tilt
                    + ", bearing " + camera.bearing + ")";
        } else if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            // Needs at least four bytes, or new String throws. It prints the length, then bytes 1
            // to 3 decoded with the default charset; a 10-byte array prints as 10 bytes followed
            // by those three bytes in parentheses.
            return bytes.length + " bytes (" + new String(bytes, 1, 3) + ")";
        }
        // Anything else, including null and boxed numbers, falls back to String.valueOf, so null
        // prints as null.
        return String.valueOf(value);
    }
}
