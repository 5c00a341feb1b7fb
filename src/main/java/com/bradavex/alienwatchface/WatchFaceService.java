package com.bradavex.alienwatchface;

import android.content.Context;
import android.content.SharedPreferences;
import android.service.wallpaper.WallpaperService;
import android.view.Gravity;

import com.badlogic.gdx.backends.android.b;
import com.badlogic.gdx.backends.android.q;

public class WatchFaceService extends q {

    @Override
    public android.support.wearable.watchface.i b() {
        return super.a();
    }

    @Override
    public WallpaperService.Engine onCreateEngine() {

        return super.a();
    }
    @Override
    public void h() {
        super.h();

        b config = new b();
        config.h = false;
        config.i = false;
        config.s = false;
        config.p = false;

        // This file name must stay identical to the one DataLayerListenerService writes every
        // received setting into; if they differ, values pushed from the phone never reach the
        // settings read here.
        SharedPreferences prefs = this.getSharedPreferences("com.bradavex.wear.alienwatch.prefs", Context.MODE_PRIVATE);

        SettingsFragment settings = new SettingsFragment(prefs);

        a(settings, config);

        a(new android.support.wearable.watchface.l(this)
                .a(1)
                .b(0)
                .c(Gravity.RIGHT | Gravity.TOP)
                .d(Gravity.LEFT | Gravity.TOP)
                .a(false)
                .a());
    }
}
