// Stand-in for the map service, which renders maps and can't run here. It keeps what the plug-in sends
// (flags, padding, style, listener binders by code, added objects), makes a FrameLayout holding a
// TextureView as the map view, draws that view for a snapshot, and lets the host fire a registered listener.
package standin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import delegates.ParcelHelper;
import gmaps.MapClient;
import objectwrap.ValueWrapper;
import plugin.MapController;

/**
 * Answers the plug-in's map binder calls from memory instead of rendering a map. It records flags,
 * padding, style, listener binders and added objects. It stands a 64 by 48 frame holding an empty
 * TextureView in for the map view, and a snapshot draws only that frame.
 */
public final class MapService {
    public final Map<Integer, IBinder> listeners = new HashMap<>();
    public final Map<String, MapObject> objects = new LinkedHashMap<>();
    public final IBinder cameraUpdateFactory = new Binder();
    public final IBinder bitmapDescriptorFactory = new Binder();
    public boolean indoor;
    public boolean traffic;
    public boolean buildings;
    public int[] padding;
    public String style;
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    public View view;

    private final IBinder map = endpoint("com.google.android.gms.maps.internal.IGoogleMapDelegate", (code, data, reply) -> {
        switch (code) {
            case 20:
                indoor = data.readInt() != 0;
                reply.writeInt(1);
                break;
            case 41:
                buildings = data.readInt() != 0;
                break;
            case MapClient.SET_TRAFFIC:
                traffic = data.readInt() != 0;
                break;
            case MapClient.CAMERA_POSITION:
                ParcelHelper.writeParcelable(reply, camera);
                break;
            case MapClient.SET_PADDING:
                padding = data.createIntArray();
                break;
            case MapClient.SET_MAP_STYLE:
                style = data.readString();
                break;
            case MapClient.SNAPSHOT:
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                fire(data.readStrongBinder(), 1, bitmap);
                break;
            case MapClient.ADD_MARKER:
            case MapClient.ADD_POLYGON:
            case MapClient.ADD_POLYLINE:
            case MapClient.ADD_CIRCLE:
            case MapClient.ADD_TILE_OVERLAY:
                MapObject object = new MapObject(code, data.createTypedArrayList(LatLng.CREATOR), data.readDouble(),
                        "o" + objects.size());
                objects.put(object.id, object);
                reply.writeStrongBinder(object);
                break;
            default:
                listeners.put(code, data.readStrongBinder());
        }
    });

    private final IBinder mapView = endpoint("com.google.android.gms.maps.internal.IMapViewDelegate", (code, data, reply) -> {
        if (code == MapController.GET_VIEW) {
            reply.writeStrongBinder(new ValueWrapper(view));
        } else {
            IBinder callback = data.readStrongBinder();
            // Any code other than GET_VIEW is taken as a request for the map, whose callback is
            // always sent this one map binder on the main looper.
            new Handler(Looper.getMainLooper()).post(() -> fire(callback, 1, map));
        }
    });

    /** The creator binder that the plug-in starts on. */
    public final IBinder creator = endpoint("com.google.android.gms.maps.internal.ICreator", (code, data, reply) -> {
        if (code == 3) {
            Context context = (Context) ValueWrapper.unwrap(ValueWrapper.asInterface(data.readStrongBinder()));
            FrameLayout frame = new FrameLayout(context);
            frame.addView(new TextureView(context));
            frame.layout(0, 0, 64, 48);
            view = frame;
            reply.writeStrongBinder(mapView);
        } else {
            reply.writeStrongBinder(code == 4 ? cameraUpdateFactory : bitmapDescriptorFactory);
        }
    });

    /** Calls listener with code and arguments (binders, ints, parcelables) under its own descriptor; answers the reply. */
    public Parcel fire(IBinder listener, int code, Object... args) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(listener.getInterfaceDescriptor());
            for (Object arg : args) {
                if (arg == null || arg instanceof IBinder) {
                    data.writeStrongBinder((IBinder) arg);
                } else if (arg instanceof Integer) {
                    data.writeInt((Integer) arg);
                } else {
                    ParcelHelper.writeParcelable(data, (Parcelable) arg);
                }
            }
            listener.transact(code, data, reply, 0);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
        return reply;
    }

    private static IBinder endpoint(String descriptor, Answer answer) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(descriptor);
                reply.writeNoException();
                answer.answer(code, data, reply);
                return true;
            }
        };
    }

    private interface Answer {
        void answer(int code, Parcel data, Parcel reply);
    }

    /** An added marker, polygon, polyline, circle or tile overlay: answers its id on 2, its first point on 3. */
    public static final class MapObject extends Binder {
        public final int kind;
        public final List<LatLng> points;
        public final double radius;
        public final String id;

        MapObject(int kind, List<LatLng> points, double radius, String id) {
            this.kind = kind;
            this.points = points;
            this.radius = radius;
            this.id = id;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            reply.writeNoException();
            if (code == 2) {
                reply.writeString(id);
            } else {
                ParcelHelper.writeParcelable(reply, points.get(0));
            }
            return true;
        }
    }
}
