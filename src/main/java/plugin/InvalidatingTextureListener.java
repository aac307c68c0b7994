/*
 * Wraps another texture listener and forwards each surface event to it when one is present. After
 * every frame update, it also invalidates the given view so that the view redraws with the new
 * frame.
 */
package plugin;

import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;

/**
 * Passes the texture's events on and redraws the map view on each new frame.
 */
public final class InvalidatingTextureListener implements TextureView.SurfaceTextureListener {
    private final TextureView.SurfaceTextureListener inner;
    private final View view;

    /**
     * The inner listener may be null, in which case its events are dropped. The view must be
     * non-null, because every frame update invalidates it.
     */
    public InvalidatingTextureListener(TextureView.SurfaceTextureListener inner, View view) {
        this.inner = inner;
        this.view = view;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (inner != null) inner.onSurfaceTextureAvailable(surface, width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (inner != null) inner.onSurfaceTextureSizeChanged(surface, width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // With no wrapped listener this returns true, which tells the TextureView it may release
        // the SurfaceTexture itself.
        return inner == null || inner.onSurfaceTextureDestroyed(surface);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (inner != null) inner.onSurfaceTextureUpdated(surface);
        // Invalidating after forwarding makes the view redraw once the new frame is in.
        view.invalidate();
    }
}
