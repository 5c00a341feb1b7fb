/* Stand-in for the libGDX watch-face backend (a renderer host, not served): see README. */
package com.badlogic.gdx.backends.android;

import android.support.wearable.watchface.WatchFaceService;
import android.support.wearable.watchface.WatchFaceStyle;

import com.badlogic.gdx.ApplicationListener;

public abstract class AndroidWatchFaceService extends WatchFaceService {
    private AndroidWatchFace app;
    private Engine engine;

    /** The first engine made has the application created; each invalidate() draws one frame. */
    @Override
    public Engine onCreateEngine() {
        engine = new Engine() {
            @Override
            public void invalidate() {
                app.frame();
            }
        };
        if (app == null) {
            onCreateApplication();
        }
        return engine;
    }

    public void onCreateApplication() {
    }

    public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        app = new AndroidWatchFace(this, listener, config);
    }

    public void setWatchFaceStyle(WatchFaceStyle style) {
        engine.setWatchFaceStyle(style);
    }

    public Engine getEngine() {
        return engine;
    }
}
