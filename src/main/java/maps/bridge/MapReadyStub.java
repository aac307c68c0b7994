/*
 * Finishes map setup when the maps service reports the map ready. Code 1 reads the map delegate
 * binder, wraps it in a MapClient and stores that on the controller. It then replays what the
 * controller collected before the map existed: the indoor, traffic and buildings flags, the
 * TextureView invalidator, the pending reply, listeners, marker groups, initial overlays, padding
 * and style. Each registry it touches receives the map, and markers receive the marker group,
 * before any initial objects are added.
 */
package maps.bridge;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.TextureView;

import java.util.ArrayList;
import java.util.Iterator;

import plugin.ClusterManagerSpec;

public abstract class MapReadyStub extends ipc.BaseStub {
    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        if (i != 1) {
            return false;
        } else {
            IBinder iBinder = parcel.readStrongBinder();
            GoogleMapDelegateProxy mapDelegate;
            // A null binder leaves mapDelegate null, and the MapClient is then built around null.
            if (iBinder == null) {
                mapDelegate = null;
            } else {
                // queryLocalInterface returns the object itself when the binder lives in this
                // process; otherwise a new proxy wraps the binder for cross-process calls.
                IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                if (queryLocalInterface instanceof GoogleMapDelegateProxy) {
                    mapDelegate = (GoogleMapDelegateProxy) queryLocalInterface;
                } else {
                    mapDelegate = new GoogleMapDelegateProxy(iBinder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 3);
                }
            }

            delegates.ParcelHelper.enforceNoDataAvail(parcel);

            gmaps.MapReadyStubImpl stub = (gmaps.MapReadyStubImpl) this;

            gmaps.MapClient wrapper = new gmaps.MapClient(mapDelegate);

            plugin.MapController controller = stub.listener;

            // Storing the client first lets the calls below, such as setTrafficEnabled, reach the
            // map through controller.map.
            controller.map = wrapper;

            boolean indoor = controller.indoorEnabled;
            try {
                ipc.BaseProxy delegate = wrapper.delegate;
                // The indoor flag is sent straight on the delegate: transaction 20 carries it as 1
                // or 0, and its int reply is read and then discarded.
                Parcel data = delegate.obtainData();
                data.writeInt(indoor ? 1 : 0);
                Parcel reply = delegate.transact(data, 20);
                reply.readInt();
                reply.recycle();
            } catch (RemoteException e) {
                // This dispatch method declares no checked exceptions, so RemoteException is
                // rethrown as RemoteCallException.
                throw new errors.RemoteCallException(e);
            }

            controller.map.setTrafficEnabled(controller.trafficEnabled);

            gmaps.MapClient currentMap = controller.map;
            boolean buildings = controller.buildingsEnabled;
            try {
                ipc.BaseProxy delegate = currentMap.delegate;
                Parcel data = delegate.obtainData();
                data.writeInt(buildings ? 1 : 0);
                // The buildings flag goes out in transaction 41 through transactNoReply, so no
                // reply parcel is read here.
                delegate.transactNoReply(data, 41);
            } catch (RemoteException e) {
                throw new errors.RemoteCallException(e);
            }

            // Without a mapView there is no view tree to search, so the TextureView step is
            // skipped.
            if (controller.mapView != null) {
                TextureView textureView = plugin.MapController.findTextureView(controller.mapView);
                if (textureView == null) {
                    Log.i("GoogleMapController", "No TextureView found. Likely using the LEGACY renderer.");
                } else {
                    Log.i("GoogleMapController", "Installing custom TextureView driven invalidator.");

                    // The TextureView's current listener is passed into the new one rather than
                    // dropped.
                    textureView.setSurfaceTextureListener(
                            new plugin.InvalidatingTextureListener(textureView.getSurfaceTextureListener(), controller.mapView)
                    );
                }
            }

            // A reply left waiting for readiness is completed once and then cleared, so a later
            // ready call will not complete it again.
            if (controller.pendingReply != null) {
                controller.pendingReply.complete();

                controller.pendingReply = null;
            }

            controller.setMapListeners(controller);

            // The marker group manager and its group are both built on the new client before any
            // registry receives them.
            markergroups.MarkerGroupManager groupManager = new markergroups.MarkerGroupManager(wrapper);
            markergroups.MarkerGroup group = new markergroups.MarkerGroup(groupManager);

            controller.markerGroupManager = groupManager;
            controller.markerGroup = group;

            controller.onMarkerGroupsCreated();

            // The cluster controller receives the group only after onMarkerGroupsCreated has run.
            controller.clusterController.markerGroup = controller.markerGroup;

            controller.markerController.markerGroupManager = controller.markerGroupManager;

            controller.markerController.map = wrapper;

            controller.polygons.map = wrapper;

            controller.polylines.map = wrapper;

            controller.circles.map = wrapper;

            // The heatmap registry keeps its map in the pair's second slot rather than in a map
            // field.
            controller.heatmaps.second = wrapper;

            controller.tileOverlays.map = wrapper;

            // controller.map was set above, so this branch logs only if a call made since then set
            // it back to null.
            if (controller.map == null) {
                Log.v("GoogleMapController", "Controller was disposed before GoogleMap was ready.");
            } else {
                controller.markerGroup.clickListener = controller;

                controller.markerGroup.dragListener = controller;

                controller.markerGroup.infoWindowClickListener = controller;
            }

            controller.setClusterListeners(controller);

            if (controller.map == null) {
                Log.v("GoogleMapController", "Controller was disposed before GoogleMap was ready.");
            } else {
                controller.markerController.markerListener = controller;
            }

            // Initial objects are added only after every registry above holds the map, and each
            // null list is skipped.
            if (controller.initialMarkers != null) {
                controller.markerController.addMarkers(controller.initialMarkers);
            }

            if (controller.initialClusterManagers != null) {
                // Cluster managers are added one at a time, in list order.
                Iterator<ClusterManagerSpec> specs = controller.initialClusterManagers.iterator();

                while (specs.hasNext()) {
                    controller.clusterController.addClusterManager(specs.next());
                }
            }

            if (controller.initialPolygons != null) {
                controller.polygons.addPolygons(controller.initialPolygons);
            }

            if (controller.initialPolylines != null) {
                controller.polylines.addPolylines(controller.initialPolylines);
            }

            if (controller.initialCircles != null) {
                controller.circles.addCircles(controller.initialCircles);
            }

            if (controller.initialHeatmaps != null) {
                controller.heatmaps.addAll(controller.initialHeatmaps);
            }

            if (controller.initialTileOverlays != null) {
                controller.tileOverlays.addTileOverlays(controller.initialTileOverlays);
            }

            ArrayList<Float> padding = controller.pendingPadding;
            // Padding is applied only when exactly four values were saved, passed as get(0) to
            // get(3). For example, [8, 16, 8, 16] becomes setPadding(8, 16, 8, 16), while a list
            // of three values is ignored.
            if (padding != null && padding.size() == 4) {
                controller.setPadding(
                        padding.get(0),
                        padding.get(1),
                        padding.get(2),
                        padding.get(3)
                );
            }

            String mapStyle = controller.initialMapStyle;
            if (mapStyle != null) {
                controller.setMapStyle(mapStyle);

                // The initial style is cleared after use so a later ready call does not apply it
                // again; pendingPadding is not cleared.
                controller.initialMapStyle = null;
            }

            parcel2.writeNoException();
            return true;
        }
    }

    public MapReadyStub(String s, int i) {
        super(s, i);
    }
}
