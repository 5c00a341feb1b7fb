/* Stand-in for the libGDX watch-face backend (a renderer host, not served): see README. */
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.util.DisplayMetrics;
import android.util.Log;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * The Application behind Gdx.app: files from the service's assets, libGDX's natives for this JVM,
 * and a GL that draws nothing and reports every shader compiled and linked.
 */
public class AndroidWatchFace implements Application {
    private final AndroidWatchFaceService service;
    private final ApplicationListener listener;
    public final AndroidApplicationConfiguration config;
    private final Graphics graphics = new MockGraphics();
    private final Files files;
    private boolean created;
    private int logLevel = LOG_INFO;

    AndroidWatchFace(AndroidWatchFaceService service, ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.service = service;
        this.listener = listener;
        this.config = config;
        GdxNativesLoader.load();
        files = new DefaultAndroidFiles(service.getAssets(), service, false);
        Gdx.app = this;
        Gdx.files = files;
        Gdx.graphics = graphics;
        // Unlike a real GL context, this one draws nothing: a trailing IntBuffer argument gets 1
        // at index 0, and each call returns 1, true, an empty string or null by return type, so
        // status queries read as success.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class},
                (proxy, method, args) -> {
                    if (args != null && args[args.length - 1] instanceof IntBuffer) {
                        ((IntBuffer) args[args.length - 1]).put(0, 1);
                    }
                    Class<?> type = method.getReturnType();
                    return type == int.class ? 1 : type == boolean.class ? true : type == String.class ? "" : null;
                });
    }

    /** One frame: the listener is created and sized to the screen before its first, then renders. */
    void frame() {
        if (!created) {
            created = true;
            listener.create();
            DisplayMetrics metrics = service.getResources().getDisplayMetrics();
            listener.resize(metrics.widthPixels, metrics.heightPixels);
        }
        listener.render();
    }

    public AndroidWatchFaceService getService() { return service; }

    @Override public ApplicationListener getApplicationListener() { return listener; }
    @Override public Graphics getGraphics() { return graphics; }
    @Override public Audio getAudio() { return null; }
    @Override public Input getInput() { return null; }
    @Override public Files getFiles() { return files; }
    @Override public Net getNet() { return null; }
    @Override public void log(String tag, String message) { if (logLevel >= LOG_INFO) Log.i(tag, message); }
    @Override public void log(String tag, String message, Throwable e) { if (logLevel >= LOG_INFO) Log.i(tag, message, e); }
    @Override public void error(String tag, String message) { if (logLevel >= LOG_ERROR) Log.e(tag, message); }
    @Override public void error(String tag, String message, Throwable e) { if (logLevel >= LOG_ERROR) Log.e(tag, message, e); }
    @Override public void debug(String tag, String message) { if (logLevel >= LOG_DEBUG) Log.d(tag, message); }
    @Override public void debug(String tag, String message, Throwable e) { if (logLevel >= LOG_DEBUG) Log.d(tag, message, e); }
    @Override public void setLogLevel(int logLevel) { this.logLevel = logLevel; }
    @Override public int getLogLevel() { return logLevel; }
    @Override public void setApplicationLogger(ApplicationLogger logger) { }
    @Override public ApplicationLogger getApplicationLogger() { return null; }
    @Override public ApplicationType getType() { return ApplicationType.Android; }
    @Override public int getVersion() { return Build.VERSION.SDK_INT; }
    @Override public long getJavaHeap() { return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory(); }
    @Override public long getNativeHeap() { return Debug.getNativeHeapAllocatedSize(); }
    @Override public Preferences getPreferences(String name) { return new AndroidPreferences(service.getSharedPreferences(name, Context.MODE_PRIVATE)); }
    @Override public Clipboard getClipboard() { return null; }
    /**
     * Runs the runnable at once on the caller's thread, whereas libGDX queues it to run before the
     * next render.
     */
    @Override public void postRunnable(Runnable runnable) { runnable.run(); }
    @Override public void exit() { }
    /**
     * Lifecycle listeners are dropped, so none hears pause, resume or dispose, unlike libGDX,
     * which keeps and calls them.
     */
    @Override public void addLifecycleListener(LifecycleListener listener) { }
    @Override public void removeLifecycleListener(LifecycleListener listener) { }
}
