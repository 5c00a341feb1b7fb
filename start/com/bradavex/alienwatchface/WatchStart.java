/*
 * Walks the watch side once and prints each step. It seeds the preferences, creates the watch face
 * service and its engine, and draws two frames. It then starts the data listener and sends a
 * background from a WearBridge as the phone would. After each frame it prints what the settings
 * select rather than what was rendered.
 */
package com.bradavex.alienwatchface;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;
import com.bradavex.alienwatchface.service.DataLayerListenerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Calendar;

/**
 * Not a test: starts the watch side as Wear does, with Robolectric standing in for the watch: the
 * watch face service, its engine and frames drawn from the stored settings, then the data
 * listener, and a setting sent as the phone sends it arriving and redrawing the face.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchStart {

    @Test
    public void start() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("com.bradavex.wear.alienwatch.prefs", Context.MODE_PRIVATE);
        // Stored before the service starts, so the first frame already uses background 2, sign 5
        // and the 12-hour time format.
        prefs.edit().putInt("back_type_pref", 2).putInt("logo_type_pref", 5).putInt("time_format_pref", 1).commit();
        System.out.println("stored settings " + prefs.getAll());

        WatchFaceService service = Robolectric.buildService(WatchFaceService.class).create().get();
        System.out.println("WatchFaceService created");
        android.support.wearable.watchface.WatchFaceService.Engine engine = service.onCreateEngine();
        System.out.println("engine created, style: " + engine.getWatchFaceStyle());
        WatchFace face = (WatchFace) Gdx.app.getApplicationListener();
        engine.invalidate();
        print(face);
        engine.invalidate();
        print(face);

        ServiceController<DataLayerListenerService> listener = Robolectric.buildService(DataLayerListenerService.class).create();
        System.out.println("DataLayerListenerService created");
        WearBridge phone = new WearBridge(context);
        // Connected before sending, so the put goes out at once.
        phone.connect();
        phone.sendInt("/back_type", 4);
        System.out.println("phone sent /back_type 4, watch stored back_type_pref " + prefs.getInt("back_type_pref", 0));
        print(face);
        listener.destroy();
    }

    private static void print(WatchFace face) {
        Calendar now = Calendar.getInstance();
        // Adds 1 because index 0 was loaded from back1.png and sign1.png: back_type 2 prints
        // back3.png and logo_type 5 prints sign6.png.
        System.out.println("frame: background back" + (face.pick("back_type_pref", "random_back_pref", 6, now) + 1)
                + ".png, sign sign" + (face.pick("logo_type_pref", "random_sign_pref", 8, now) + 1) + ".png, "
                + (face.prefs.getInt("watch_type_pref", 0) == 0 ? "digits " + face.text(now)
                : "hands at " + java.util.Arrays.toString(WatchFace.handAngles(now)) + " degrees"));
    }
}
