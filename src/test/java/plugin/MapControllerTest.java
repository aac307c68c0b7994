/*
 * Tests MapController under Robolectric against objects that record what Flutter and the map
 * service receive. Setup queues one item of each kind and calls init, which only requests the map.
 * The map-ready callback runs when ready() idles the main looper, so each test controls when the
 * map exists. Events are fired by looking up the callback the controller registered for a listener
 * code and sending it a transaction, and sent() reads the matching message Flutter got on a
 * MapsCallbackApi channel.
 */
package plugin;

import static gmaps.MapClient.*;
import static org.junit.Assert.*;

import android.os.BadParcelableException;
import android.os.Looper;
import android.os.Parcel;
import android.view.TextureView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import callbacks.IndexedCallback;
import mapmodel.MapMarker;
import maps.bridge.MapsFactoryProxy;
import objectwrap.ValueWrapper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import standin.FlutterSide;
import standin.MapService;

@RunWith(RobolectricTestRunner.class)
public class MapControllerTest {
    private static final String API = MapController.PREFIX + "MapsApi.";
    private final FlutterSide flutter = new FlutterSide();
    private final MapService service = new MapService();
    private MapController controller;

    // Queued before the map is ready; the service names them o0 to o6 in replay order.
    @Before
    public void start() throws Exception {
        // Suffix _1 makes every channel name end in _1, as channel() and the API calls assume.
        controller = new MapController(RuntimeEnvironment.getApplication(), flutter, "_1");
        // All three flags are on, so the ready test can check that each reached the service.
        controller.indoorEnabled = controller.trafficEnabled = controller.buildingsEnabled = true;
        // m1 has no cluster manager and consumes taps; m2 belongs to cluster manager c1.
        controller.initialMarkers = List.of(marker("m1", null, true), marker("m2", "c1", false));
        ClusterManagerSpec cluster = new ClusterManagerSpec();
        cluster.clusterManagerId = "c1";
        controller.initialClusterManagers = List.of(cluster);
        PolygonMessage polygon = new PolygonMessage();
        polygon.id = "p1";
        polygon.points = List.of(latLng(1, 2), latLng(3, 4), latLng(5, 6));
        controller.initialPolygons = List.of(polygon);
        PolylineMessage polyline = new PolylineMessage();
        polyline.id = "l1";
        polyline.points = List.of(latLng(1, 2), latLng(3, 4));
        controller.initialPolylines = List.of(polyline);
        CircleMessage circle = new CircleMessage();
        circle.center = latLng(7, 8);
        circle.radius = 250;
        controller.initialCircles = List.of(circle);
        HeatmapMessage heatmap = new HeatmapMessage();
        // Its two points let the ready test recognise the heatmap as o5.
        heatmap.data = List.of(latLng(1, 1), latLng(2, 2));
        controller.initialHeatmaps = List.of(heatmap);
        controller.initialTileOverlays = List.of(new TileOverlayMessage());
        // At hdpi these become padding 1, 3, 4, 6.
        controller.pendingPadding = new ArrayList<>(List.of(1f, 2f, 3f, 4f));
        controller.initialMapStyle = "[]";
        controller.init(service.creator);
    }

    @Test
    public void startKeepsTheMapViewAndAsksForTheMap() {
        // init alone sets the view; map stays null until the looper runs.
        assertSame(service.view, controller.mapView);
        assertNull(controller.map);
        ready();
        assertNotNull(controller.map);
    }

    /**
     * The hdpi qualifier gives density 1.5 for the padding check.
     */
    @Test
    @Config(qualifiers = "hdpi")
    public void mapReadyAppliesSettingsAndReplaysQueuedItems() {
        // Before the map exists, waitForMap gets no answer, so call returns null.
        assertNull(flutter.call(API + "waitForMap_1", null));
        ready();
        // ready() completes the parked reply with an empty list.
        assertEquals(List.of(), flutter.answers.get(API + "waitForMap_1"));
        assertTrue(service.indoor && service.traffic && service.buildings);
        TextureView.SurfaceTextureListener listener = MapController.findTextureView(service.view).getSurfaceTextureListener();
        assertTrue(listener instanceof InvalidatingTextureListener);
        // Clearing first makes the next assert prove that the frame update itself invalidated the
        // view.
        Shadows.shadowOf(service.view).clearWasInvalidated();
        listener.onSurfaceTextureUpdated(null);
        assertTrue(Shadows.shadowOf(service.view).wasInvalidated());
        // Twelve callbacks are registered with the service by the time the map is ready.
        assertEquals(12, service.listeners.size());
        List<Integer> kinds = new ArrayList<>();
        service.objects.values().forEach(object -> kinds.add(object.kind));
        // Replay order: markers o0 and o1, polygon o2, polyline o3, circle o4, the heatmap o5
        // added as a tile overlay, then tile overlay o6.
        assertEquals(List.of(ADD_MARKER, ADD_MARKER, ADD_POLYGON, ADD_POLYLINE, ADD_CIRCLE, ADD_TILE_OVERLAY, ADD_TILE_OVERLAY), kinds);
        assertEquals(250, service.objects.get("o4").radius, 0);
        // o5 is the heatmap: a tile overlay carrying its two data points.
        assertEquals(2, service.objects.get("o5").points.size());
        // 1 × 1.5 truncates to 1, 2 × 1.5 is 3, 3 × 1.5 truncates to 4, and 4 × 1.5 is 6.
        assertArrayEquals(new int[] {1, 3, 4, 6}, service.padding);
        assertEquals("[]", service.style);
        // Once the map is there, waitForMap is answered at once.
        assertEquals(List.of(), flutter.call(API + "waitForMap_1", null));
    }

    @Test
    public void factoryDelegatesAreProxiesOfTheServiceFactories() throws Exception {
        // The creator binder answers the camera update and bitmap descriptor factories with the
        // service's own binders.
        MapsFactoryProxy factory = new MapsFactoryProxy(service.creator, "com.google.android.gms.maps.internal.ICreator", 3);
        assertSame(service.cameraUpdateFactory, factory.getCameraUpdateFactoryDelegate().asBinder());
        assertSame(service.bitmapDescriptorFactory, factory.getBitmapDescriptorFactoryDelegate().asBinder());
    }

    @Test
    public void mapTapSendsOnTap() {
        ready();
        // Code 1 with a LatLng becomes an onTap message holding a LatLngMessage.
        fire(ON_MAP_CLICK, 1, new LatLng(1.5, 2.5));
        LatLngMessage tapped = (LatLngMessage) sent("onTap").get(0);
        assertEquals(1.5, tapped.latitude, 0);
        assertEquals(2.5, tapped.longitude, 0);
    }

    @Test
    public void longPressSendsOnLongPress() {
        ready();
        fire(ON_MAP_LONG_CLICK, 1, new LatLng(3, 4));
        assertEquals(3, ((LatLngMessage) sent("onLongPress").get(0)).latitude, 0);
    }

    @Test
    public void cameraMoveStartSendsNullMessage() {
        ready();
        // sent returns the message itself, so null here means onCameraMoveStarted went out with a
        // null message.
        fire(ON_CAMERA_MOVE_START, 1, 1);
        assertNull(sent("onCameraMoveStarted"));
    }

    @Test
    public void trackedCameraMoveSendsTheServiceCamera() {
        ready();
        controller.trackCameraPosition = true;
        // Target (5, 6), zoom 12.5, tilt 30 and bearing 90 must come back field for field in the
        // camera message.
        service.camera = new CameraPosition(new LatLng(5, 6), 12.5f, 30, 90);
        fire(ON_CAMERA_MOVE, 1);
        CameraPositionMessage camera = (CameraPositionMessage) sent("onCameraMove").get(0);
        assertEquals(5, camera.target.latitude, 0);
        assertEquals(12.5, camera.zoom, 0);
        assertEquals(30, camera.tilt, 0);
        assertEquals(90, camera.bearing, 0);
    }

    @Test
    public void cameraIdleSendsOnCameraIdle() {
        ready();
        fire(ON_CAMERA_IDLE, 1);
        assertNull(sent("onCameraIdle"));
    }

    @Test
    public void markerTapSendsDartIdAndAnswersConsumeTapEvents() {
        ready();
        // o0 is m1, which consumes taps, so the reply parcel carries 1 after its exception header.
        Parcel reply = fire(ON_MARKER_CLICK, 1, service.objects.get("o0"));
        assertEquals(List.of("m1"), sent("onMarkerTap"));
        reply.readException();
        assertEquals(1, reply.readInt());
    }

    @Test
    public void dragCodesSendStartDragAndEnd() {
        ready();
        // Codes 1, 3 and 2 map to drag start, drag and drag end, sent in that order.
        for (int code : new int[] {1, 3, 2}) fire(ON_MARKER_DRAG, code, service.objects.get("o1"));
        assertEquals(List.of(channel("onMarkerDragStart"), channel("onMarkerDrag"), channel("onMarkerDragEnd")), flutter.channels);
        assertEquals("m2", sent("onMarkerDragEnd").get(0));
        // Longitude 4 comes from the (3, 4) position that every test marker gets.
        assertEquals(4, ((LatLngMessage) sent("onMarkerDragEnd").get(1)).longitude, 0);
    }

    @Test
    public void infoWindowTapSendsDartId() {
        ready();
        fire(ON_INFO_WINDOW_CLICK, 1, service.objects.get("o0"));
        assertEquals(List.of("m1"), sent("onInfoWindowTap"));
    }

    @Test
    public void infoWindowLongClickReachesTheGroupOnly() {
        ready();
        // Fired once before the group has a long-click listener; this must neither fail nor send
        // anything.
        fire(ON_INFO_WINDOW_LONG_CLICK, 1, service.objects.get("o0"));
        List<MapMarker> reached = new ArrayList<>();
        controller.markerGroup.infoWindowLongClickListener = reached::add;
        fire(ON_INFO_WINDOW_LONG_CLICK, 1, service.objects.get("o0"));
        assertEquals("o0", reached.get(0).getId());
        assertTrue(flutter.channels.isEmpty());
    }

    @Test
    public void infoWindowContentIsTheServiceDefault() {
        ready();
        for (int code : new int[] {1, 2}) {
            // Both adapter codes answer a wrapped null, leaving the service's default content.
            Parcel reply = fire(INFO_WINDOW_ADAPTER, code, service.objects.get("o0"));
            reply.readException();
            assertNull(ValueWrapper.unwrap(ValueWrapper.asInterface(reply.readStrongBinder())));
        }
    }

    @Test
    public void polygonTapSendsDartId() {
        ready();
        fire(ON_POLYGON_CLICK, 1, service.objects.get("o2"));
        assertEquals(List.of("p1"), sent("onPolygonTap"));
    }

    @Test
    public void polylineTapSendsDartId() {
        ready();
        fire(ON_POLYLINE_CLICK, 1, service.objects.get("o3"));
        assertEquals(List.of("l1"), sent("onPolylineTap"));
    }

    @Test
    public void snapshotAnswersPngBytes() {
        ready();
        byte[] png = (byte[]) ((List<?>) flutter.call(API + "takeSnapshot_1", null)).get(0);
        assertEquals("PNG", new String(png, 1, 3));
    }

    @Test
    public void unknownCodesAndUnreadDataAreRefused() {
        ready();
        Parcel data = Parcel.obtain();
        for (ipc.BaseStub stub : List.of(new gmaps.MapReadyStubImpl(controller), new gmaps.MapTapStubImpl(controller),
                new gmaps.MarkerDragStubImpl(controller.markerGroupManager),
                new gmaps.MarkerInfoStubImpl(controller.markerGroupManager), new gmaps.BitmapCallbackStubImpl(null))) {
            // None of these stubs handles code 4.
            assertFalse(stub.dispatchTransaction(4, data, data));
        }
        // An extra argument left unread makes the reply carry BadParcelableException, and nothing
        // is sent.
        assertThrows(BadParcelableException.class, () -> fire(ON_MAP_CLICK, 1, new LatLng(1, 2), 7).readException());
        assertTrue(flutter.channels.isEmpty());
    }

    @Test
    public void shapeTapsWithoutDartIdsSendNothing() {
        ready();
        // A null object fails inside the callback, and the NullPointerException comes back in the
        // reply.
        assertThrows(NullPointerException.class, () -> fire(ON_POLYGON_CLICK, 1, (Object) null).readException());
        assertThrows(NullPointerException.class, () -> fire(ON_POLYLINE_CLICK, 1, (Object) null).readException());
        // o4 is the circle, which has no polygon or polyline Dart id, so these taps send nothing.
        fire(ON_POLYGON_CLICK, 1, service.objects.get("o4"));
        fire(ON_POLYLINE_CLICK, 1, service.objects.get("o4"));
        assertTrue(flutter.channels.isEmpty());
    }

    @Test
    public void untrackedCameraMoveSendsNothing() {
        ready();
        fire(ON_CAMERA_MOVE, 1);
        assertTrue(flutter.channels.isEmpty());
    }

    @Test
    public void markerOfAKnownClusterManagerJoinsItsGroup() {
        ready();
        // The new marker becomes o7, after the seven replayed objects, and must join c1's group,
        // whose click listener is the controller.
        controller.markerController.addMarkers(List.of(marker("m3", "c1", false)));
        MapMarker added = new MapMarker(delegates.MarkerDelegateStub.asInterface(service.objects.get("o7")));
        assertSame(controller.clusterController.groupsById.get("c1"), controller.markerGroupManager.groupsByMarker.get(added));
        assertSame(controller, controller.clusterController.groupsById.get("c1").clickListener);
    }

    @Test
    public void errorAndMissingAnswersReachTheCallbackAsErrors() {
        // An empty list is success; the error list and the null answer are each logged, so exactly
        // two entries appear.
        ReplyCallback callback = new ReplyCallback(new IndexedCallback(29), "events", 0);
        callback.reply(List.of());
        callback.reply(Arrays.asList("bad", "Bad event", null));
        callback.reply(null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("GoogleMapController");
        assertEquals(2, logs.size());
        // The message is built from code, message and details.
        assertTrue(logs.get(0).throwable.getMessage().startsWith("bad: Bad event"));
        // A non-list answer names the channel.
        assertTrue(logs.get(1).throwable.getMessage().contains("events"));
    }

    @Test
    public void codecGivesBackEachType() {
        CameraPositionMessage camera = new CameraPositionMessage();
        camera.bearing = 1.0;
        camera.target = latLng(2, 3);
        camera.tilt = 4.0;
        camera.zoom = 5.0;
        PluginCodec codec = PluginCodec.INSTANCE;
        // One list of every supported type, including a nested list and a camera position with a
        // nested LatLng, must survive a round trip.
        List<?> back = (List<?>) codec.decodeMessage(codec.encodeMessage(
                Arrays.asList(null, true, 1.5, "é", new byte[] {1, 2}, List.of("x"), camera)));
        assertEquals(Arrays.asList(null, true, 1.5, "é"), back.subList(0, 4));
        assertArrayEquals(new byte[] {1, 2}, (byte[]) back.get(4));
        assertEquals(List.of("x"), back.get(5));
        CameraPositionMessage decoded = (CameraPositionMessage) back.get(6);
        assertEquals(List.of(1.0, 2.0, 3.0, 4.0, 5.0), List.of(decoded.bearing, decoded.target.latitude,
                decoded.target.longitude, decoded.tilt, decoded.zoom));
        // An Integer has no type code and is refused.
        assertThrows(IllegalArgumentException.class, () -> codec.encodeMessage(1));
    }

    private void ready() {
        // Runs the main looper's queued work, which delivers the map-ready callback.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private Parcel fire(int listener, int code, Object... args) {
        // Finds the callback registered under the listener code, sends it the transaction code
        // with args, and returns the reply parcel.
        return service.fire(service.listeners.get(listener), code, args);
    }

    private static String channel(String event) {
        return MapController.PREFIX + "MapsCallbackApi." + event + "_1";
    }

    private List<?> sent(String event) {
        // Returns the message of the first send on that event's channel.
        return (List<?>) flutter.messages.get(flutter.channels.indexOf(channel(event)));
    }

    private static MarkerMessage marker(String id, String clusterManagerId, boolean consumeTapEvents) {
        MarkerMessage marker = new MarkerMessage();
        marker.markerId = id;
        marker.position = latLng(3, 4);
        marker.clusterManagerId = clusterManagerId;
        marker.consumeTapEvents = consumeTapEvents;
        return marker;
    }

    private static LatLngMessage latLng(double latitude, double longitude) {
        LatLngMessage latLng = new LatLngMessage();
        latLng.latitude = latitude;
        latLng.longitude = longitude;
        return latLng;
    }
}
