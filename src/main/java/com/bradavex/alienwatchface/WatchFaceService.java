/*
 * Runs a libGDX watch face as a Wear OS watch face service. When the application is created, it
 * builds a libGDX configuration with the accelerometer, gyroscope and wallpaper touch events
 * turned off. It opens the private preferences file and passes a WatchFace built over it, together
 * with that configuration, to initialize. It then sets the system watch face style.
 */
package com.bradavex.alienwatchface;

import android.content.Context;
import android.content.SharedPreferences;
import android.service.wallpaper.WallpaperService;
import android.view.Gravity;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidWatchFaceService;

public class WatchFaceService extends AndroidWatchFaceService {

    @Override
    public android.support.wearable.watchface.WatchFaceService.Engine onCreateEngine() {
        return super.onCreateEngine();
    }

    @Override
    public void onCreateApplication() {
        super.onCreateApplication();

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useGyroscope = false;
        config.getTouchEventsForLiveWallpaper = false;
        config.disableAudio = false;

        // DataLayerListenerService writes to this same file name and mode, so settings it commits
        // reach the face through this object.
        SharedPreferences prefs = this.getSharedPreferences("com.bradavex.wear.alienwatch.prefs", Context.MODE_PRIVATE);

        WatchFace face = new WatchFace(prefs);

        initialize(face, config);

        // Puts status icons at top right and the hotword indicator at top left, and hides the
        // system time.
        setWatchFaceStyle(new android.support.wearable.watchface.WatchFaceStyle.Builder(this)
                .setCardPeekMode(android.support.wearable.watchface.WatchFaceStyle.PEEK_MODE_SHORT)
                .setBackgroundVisibility(android.support.wearable.watchface.WatchFaceStyle.BACKGROUND_VISIBILITY_INTERRUPTIVE)
                .setStatusBarGravity(Gravity.RIGHT | Gravity.TOP)
                .setHotwordIndicatorGravity(Gravity.LEFT | Gravity.TOP)
                .setShowSystemUiTime(false)
                .build());
    }
}
