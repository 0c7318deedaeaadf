/*
 * Stand-in for the Wearable Support Library's CanvasWatchFaceService, which no reachable registry
 * serves. It holds only the members that the watch face calls: a WallpaperService whose Engine draws
 * onDraw onto the surface on invalidate(), hands the minute's time tick to onTimeTick() and takes
 * the watch's ambient mode through onCommand(ACTION_AMBIENT_MODE) with the boolean EXTRA_AMBIENT.
 */
package android.support.wearable.watchface;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.WindowInsets;

public abstract class CanvasWatchFaceService extends WallpaperService {
    public static final String ACTION_AMBIENT_MODE = "android.support.wearable.watchface.AMBIENT_MODE";
    public static final String EXTRA_AMBIENT = "ambient";

    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }

    public class Engine extends WallpaperService.Engine {
        private boolean inAmbientMode;

        private final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onTimeTick();
            }
        };

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        }

        @Override
        public void onDestroy() {
            unregisterReceiver(timeTickReceiver);
            super.onDestroy();
        }

        @Override
        public Bundle onCommand(String action, int x, int y, int z, Bundle extras, boolean resultRequested) {
            if (ACTION_AMBIENT_MODE.equals(action)) {
                boolean ambient = extras.getBoolean(EXTRA_AMBIENT);
                if (ambient != inAmbientMode) {
                    inAmbientMode = ambient;
                    onAmbientModeChanged(ambient);
                }
            }
            return null;
        }

        public boolean isInAmbientMode() {
            return inAmbientMode;
        }

        public void onAmbientModeChanged(boolean inAmbientMode) {
        }

        public void onTimeTick() {
        }

        public void onApplyWindowInsets(WindowInsets insets) {
        }

        public void onDraw(Canvas canvas, Rect bounds) {
        }

        /**
         * In this stub, invalidate draws at once on the calling thread and does nothing if there
         * is no valid surface, unlike the Wearable Support Library, which schedules onDraw for the
         * next frame.
         */
        public void invalidate() {
            SurfaceHolder holder = getSurfaceHolder();
            if (holder == null || !holder.getSurface().isValid()) {
                return;
            }
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                try {
                    onDraw(canvas, holder.getSurfaceFrame());
                } finally {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }
}
