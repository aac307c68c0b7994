/*
 * Drives one map for Flutter, keyed by a channel suffix. The constructor registers the waitForMap
 * and takeSnapshot handlers. init asks the service's creator binder for a map view and then for
 * the map, and the map-ready stub later applies the queued initial values. Map events come back
 * through the stubs into the on* methods, which turn native marker ids into Dart ids and send them
 * on MapsCallbackApi channels. map stays null until the ready callback, so every method that uses
 * map needs that order.
 */
package plugin;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMapOptions;

import java.util.ArrayList;
import java.util.List;

import channels.ReplyChannel;
import gmaps.MapClient;
import mapmodel.MapMarker;
import maps.bridge.MapViewDelegateProxy;
import messaging.Messenger;
import objectwrap.ValueWrapper;
import util.ValuePair;

/**
 * One map of the plug-in: starts it on the map service and sends its events to Flutter.
 */
public final class MapController {
    /**
     * Channel names are PREFIX, then the API and method, then the suffix, e.g. PREFIX +
     * "MapsApi.waitForMap" + "_1".
     */
    public static final String PREFIX = "dev.flutter.pigeon.google_maps_flutter_android.";
    /** Codes of the map view delegate. */
    public static final int GET_VIEW = 1, GET_MAP_ASYNC = 2;

    private final Context context;
    /**
     * Holds the channel suffix in first and the messenger in second; send casts both back, and
     * both shape registries get the same pair.
     */
    public final ValuePair flutterApi;
    /**
     * Null from construction until the map is ready; the waitForMap handler uses this to decide
     * whether to answer at once.
     */
    public MapClient map;
    public View mapView;
    /**
     * Holds a waitForMap reply that arrived before the map; a second early call replaces the one
     * held.
     */
    public PendingReply pendingReply;
    /**
     * Camera moves reach Flutter only while this is true.
     */
    public boolean trackCameraPosition;
    /**
     * These three flags reach the map when it becomes ready.
     */
    public boolean indoorEnabled;
    public boolean trafficEnabled;
    public boolean buildingsEnabled;
    public markergroups.MarkerGroupManager markerGroupManager;
    public markergroups.MarkerGroup markerGroup;
    /**
     * Shares clusterController, which the constructor wires in, so that addMarkers can put markers
     * into cluster groups.
     */
    public final MarkerController markerController = new MarkerController();
    public final ClusterController clusterController = new ClusterController();
    public final ShapeController polygons;
    public final shapes.PolylineRegistry polylines;
    public final CircleController circles = new CircleController();
    public final HeatmapController heatmaps = new HeatmapController();
    public final TileOverlayController tileOverlays = new TileOverlayController();
    // What Flutter asked for before the map was ready; MapReadyStub applies it.
    public List<MarkerMessage> initialMarkers;
    public List<ClusterManagerSpec> initialClusterManagers;
    public List<PolygonMessage> initialPolygons;
    public List<PolylineMessage> initialPolylines;
    public List<CircleMessage> initialCircles;
    public List<HeatmapMessage> initialHeatmaps;
    public List<TileOverlayMessage> initialTileOverlays;
    /**
     * Left, top, right and bottom in logical pixels, in the order setPadding takes them.
     */
    public ArrayList<Float> pendingPadding;
    public String initialMapStyle;

    /**
     * Both MapsApi handlers are registered at once, so Flutter may call waitForMap before init
     * runs or before the map exists.
     */
    public MapController(Context context, Messenger messenger, String suffix) {
        this.context = context;
        flutterApi = new ValuePair(suffix, messenger);
        polygons = new ShapeController(flutterApi);
        polylines = new shapes.PolylineRegistry(flutterApi);
        markerController.clusterController = clusterController;
        messenger.setMessageHandler(PREFIX + "MapsApi.waitForMap" + suffix, (message, reply) -> {
            // Before the map exists the reply is parked; afterwards it is answered immediately
            // with an empty list.
            if (map == null) {
                pendingReply = new PendingReply(reply);
            } else {
                new PendingReply(reply).complete();
            }
        });
        // Needs map to be set; the snapshot callback answers Flutter with PNG bytes through
        // PendingReply.
        messenger.setMessageHandler(PREFIX + "MapsApi.takeSnapshot" + suffix, (message, reply) ->
                map.setCallback(MapClient.SNAPSHOT, new gmaps.BitmapCallbackStubImpl(new PendingReply(reply))));
    }

    /** The start: has the map service's creator make the map view, keeps its view and asks for the map. */
    public void init(IBinder creator) throws RemoteException {
        // The creator binder builds a map view delegate around the wrapped context with default
        // map options.
        MapViewDelegateProxy view = new maps.bridge.MapsFactoryProxy(creator, "com.google.android.gms.maps.internal.ICreator", 3)
                .newMapViewDelegate(new ValueWrapper(context), new GoogleMapOptions());
        // GET_VIEW answers with a binder wrapping the Android view; the reply parcel is recycled
        // once the binder is read.
        Parcel reply = view.transact(view.obtainData(), GET_VIEW);
        mapView = (View) ValueWrapper.unwrap(ValueWrapper.asInterface(reply.readStrongBinder()));
        reply.recycle();
        Parcel data = view.obtainData();
        // The map arrives later: GET_MAP_ASYNC hands the service a ready stub bound to this
        // controller, and no reply is awaited.
        delegates.ParcelHelper.writeStrongInterface(data, new gmaps.MapReadyStubImpl(this));
        view.transactNoReply(data, GET_MAP_ASYNC);
    }

    /**
     * Searches depth-first in child order and returns the view itself if it is a TextureView,
     * otherwise the first one found below it, or null when there is none.
     */
    public static TextureView findTextureView(View view) {
        if (view instanceof TextureView) return (TextureView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextureView found = findTextureView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Registers seven map callbacks, each forwarding to listener; map must already be set.
     */
    public void setMapListeners(MapController listener) {
        map.setCallback(MapClient.ON_MAP_CLICK, new gmaps.MapTapStubImpl(listener));
        map.setCallback(MapClient.ON_MAP_LONG_CLICK, new gmaps.MapLongPressStubImpl(listener));
        map.setCallback(MapClient.ON_CAMERA_MOVE_START, new gmaps.CameraMoveStartStubImpl(listener));
        map.setCallback(MapClient.ON_CAMERA_MOVE, new gmaps.CameraPositionStubImpl(listener));
        map.setCallback(MapClient.ON_CAMERA_IDLE, new gmaps.CameraStopStubImpl(listener));
        map.setCallback(MapClient.ON_POLYGON_CLICK, new gmaps.PolygonTapStubImpl(listener));
        map.setCallback(MapClient.ON_POLYLINE_CLICK, new gmaps.PolylineTapStubImpl(listener));
    }

    /**
     * Must run before addMarkers, since markers without a known cluster manager fall back to this
     * group.
     */
    public void onMarkerGroupsCreated() {
        markerController.markerGroup = markerGroup;
    }

    public void setClusterListeners(MapController listener) {
        clusterController.listener = listener;
    }

    /**
     * Scales logical pixels by the display density and truncates; at hdpi (1.5) the values 1, 2,
     * 3, 4 become 1, 3, 4, 6.
     */
    public void setPadding(float left, float top, float right, float bottom) {
        float density = context.getResources().getDisplayMetrics().density;
        map.setPadding((int) (left * density), (int) (top * density), (int) (right * density), (int) (bottom * density));
    }

    public void setMapStyle(String style) {
        map.setMapStyle(style);
    }

    public void onCameraStopped() {
        send("onCameraIdle", null);
    }

    /**
     * Looks up the Dart message by native id, sends onMarkerTap with its Dart id, and returns
     * consumeTapEvents as the click result; the marker must have been added through addMarkers,
     * because the lookup result is dereferenced.
     */
    public boolean onMarkerClick(MapMarker marker) {
        MarkerMessage message = markerController.markersByNativeId.get(marker.getId());
        send("onMarkerTap", List.of(message.markerId));
        return message.consumeTapEvents;
    }

    public void onMarkerDragStart(MapMarker marker) {
        send("onMarkerDragStart", dartIdAndPosition(marker));
    }

    public void onMarkerDrag(MapMarker marker) {
        send("onMarkerDrag", dartIdAndPosition(marker));
    }

    public void onMarkerDragEnd(MapMarker marker) {
        send("onMarkerDragEnd", dartIdAndPosition(marker));
    }

    public void onInfoWindowClick(MapMarker marker) {
        send("onInfoWindowTap", List.of(markerController.markersByNativeId.get(marker.getId()).markerId));
    }

    /**
     * Builds [Dart id, position] for the three drag events; the marker must be present in
     * markersByNativeId.
     */
    private List<Object> dartIdAndPosition(MapMarker marker) {
        return List.of(markerController.markersByNativeId.get(marker.getId()).markerId,
                convert.Converters.toLatLngMessage(marker.getPosition()));
    }

    /**
     * Each event gets a fresh channel; for example, onCameraIdle with suffix _1 goes to PREFIX +
     * "MapsCallbackApi.onCameraIdle_1", and Flutter's answer is checked by ReplyCallback.
     */
    private void send(String event, Object message) {
        String name = PREFIX + "MapsCallbackApi." + event + flutterApi.first;
        new ReplyChannel((Messenger) flutterApi.second, name, PluginCodec.INSTANCE, null)
                .send(message, new ReplyCallback(new callbacks.IndexedCallback(29), name, 0));
    }
}
