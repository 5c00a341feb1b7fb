/*
 * Receives Wearable data-layer changes and stores each recognised setting in the private
 * preferences file the watch face reads, then asks the running watch face engine to redraw. A
 * GoogleApiClient is connected in onCreate and disconnected in onDestroy. It is checked before
 * each batch is applied and reconnected with a blocking wait of up to 30 seconds if needed. Each
 * event's URI path selects one preference key, and the int or boolean stored under "value" in its
 * DataMap is committed under that key. The peer connect and disconnect callbacks do nothing.
 */
package com.bradavex.alienwatchface.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.backends.android.AndroidWatchFace;
import com.badlogic.gdx.Gdx;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.WearableListenerService;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DataLayerListenerService extends WearableListenerService
{
    /**
     * Set in onCreate and used by onDataChanged and onDestroy, which both expect it to be
     * non-null.
     */
    GoogleApiClient apiClient;

    @Override
    public void onCreate()
    {
        super.onCreate();

        // Built once per service instance and reused by every batch handled in onDataChanged(DataEventBuffer).
        apiClient = new GoogleApiClient.Builder(this).addApi(com.google.android.gms.wearable.Wearable.API).build();
        // connect() returns before the connection completes, so an early onDataChanged can find
        // the client unconnected and must fall back to blockingConnect.
        apiClient.connect();
    }

    @Override
    public void onDestroy()
    {
        // The client is disconnected before the superclass is torn down.
        apiClient.disconnect();
        super.onDestroy();
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents)
    {

        // Events are copied into a list before dataEvents.release() is called; the loop below reads only
        // that list, so this order must be kept.
        final List<DataEvent> events = com.google.android.gms.common.data.FreezableUtils.freezeIterable(dataEvents);
        dataEvents.release();
        // Connect synchronously when not yet connected; give up on failure
        if(!this.apiClient.isConnected() && !this.apiClient.blockingConnect(30, TimeUnit.SECONDS).isSuccess())
        {
            // When the connection cannot be made, the whole batch is dropped: the buffer is
            // already released, nothing is written and no redraw is requested.
            return;
        }
            // Events are applied in list order, so if one batch holds two items with the same
            // path, the later value is the one left in preferences. Each event then triggers the
            // engine's invalidate() call after the loop, which casts Gdx.app to AndroidWatchFace
            // and so needs the libGDX watch face application to be the current Gdx.app.
            for(DataEvent event : events)
            {
                // Only the path part of the URI is compared; the host part, which names the
                // sending node, plays no part in choosing a key.
                final String path = event.getDataItem().getUri().getPath();

                // The path checks are separate ifs, but since all paths differ, at most one branch
                // runs per event, and events with any other path are skipped.
                if("/digit_color".equals(path))
                {
                    int value = DataMapItem.fromDataItem(event.getDataItem()).getDataMap().getInt("value");

                    SharedPreferences.Editor editor = getBaseContext().getSharedPreferences("com.bradavex.wear.alienwatch.prefs", Context.MODE_PRIVATE).edit();

                    // commit() writes to disk synchronously on this thread, so the value is stored
                    // before the redraw requested after the loop. Its success result is ignored.
                    editor.putInt("digit_color_pref",value).commit();
                }
                if("/logo_color".equals(path))
                {

                    int value = DataMapItem.fromDataItem(event.getDataItem()).getDataMap().getInt("value");

                    SharedPreferences.Editor editor = getBaseContext().getSharedPreferences("com.bradavex.wear.alienwatch.prefs", Context.MODE_PRIVATE).edit();

                    editor.putInt("logo_color_pref",value).commit();
                }
                if("/hands_color".equals(path))
                {

                    int value = DataMapItem.fromDataItem(event.getDataItem()).getDataMap().getInt("value");

                    SharedPreferences.Editor editor = getBaseContext().getSharedPreferences("com.bradavex.wear.alienwatch.prefs", Context.MODE_PRIVATE).edit();

                    editor.putInt("hands_color_pref",value).commit();
                }
                if("/back_type".equals(path))
                {
                    int value = DataMapItem.fromDataItem(event.getDataItem()).getDataMap().getInt("value");

                    SharedPreferences.Editor editor = getBaseContext().getSharedPreferences("com.bradavex.wear.alienwatch.prefs", Context.MODE_PRIVATE).edit();

                    editor.putInt("back_type_pref",value).commit();
                }
                if("/font_type".equals(path))
                {
                }
                if("/logo_type".equals(path))
                {
                    int value = DataMapItem.fromDataItem(event.getDataItem()).getDataMap().getInt("value");

                    SharedPreferences.Editor editor = getBaseContext().getSharedPreferences("com.bradavex.wear.alienwatch.prefs", Context.MODE_PRIVATE).edit();

                    editor.putInt("logo_type_pref",value).commit();
                }
                if("/random_background".equals(path))
                {
                    // This path carries a boolean rather than an int, so it is read with
                    // getBoolean and saved with putBoolean, under a key name that differs from the
                    // path.
                    boolean value = DataMapItem.fromDataItem(event.getDataItem()).getDataMap().getBoolean("value");

                    SharedPreferences.Editor editor = getBaseContext().getSharedPreferences("com.bradavex.wear.alienwatch.prefs", Context.MODE_PRIVATE).edit();

                    editor.putBoolean("random_back_pref",value).commit();
                }
                if("/random_sign".equals(path))
                {
                    boolean value = DataMapItem.fromDataItem(event.getDataItem()).getDataMap().getBoolean("value");

                    SharedPreferences.Editor editor = getBaseContext().getSharedPreferences("com.bradavex.wear.alienwatch.prefs", Context.MODE_PRIVATE).edit();

                    editor.putBoolean("random_sign_pref",value).commit();
                }
                if("/random_time".equals(path))
                {
                    // Although the name suggests a flag, this path carries an int and is stored
                    // with putInt.
                    int value = DataMapItem.fromDataItem(event.getDataItem()).getDataMap().getInt("value");

                    SharedPreferences.Editor editor = getBaseContext().getSharedPreferences("com.bradavex.wear.alienwatch.prefs", Context.MODE_PRIVATE).edit();

                    editor.putInt("random_time_pref",value).commit();
                }
                if("/date_format".equals(path))
                {
                    int value = DataMapItem.fromDataItem(event.getDataItem()).getDataMap().getInt("value");

                    SharedPreferences.Editor editor = getBaseContext().getSharedPreferences("com.bradavex.wear.alienwatch.prefs", Context.MODE_PRIVATE).edit();

                    editor.putInt("date_format_pref",value).commit();
                }
                if("/time_format".equals(path))
                {
                    int value = DataMapItem.fromDataItem(event.getDataItem()).getDataMap().getInt("value");

                    SharedPreferences.Editor editor = getBaseContext().getSharedPreferences("com.bradavex.wear.alienwatch.prefs", Context.MODE_PRIVATE).edit();

                    editor.putInt("time_format_pref",value).commit();
                }
                if("/watch_type".equals(path))
                {
                    int value = DataMapItem.fromDataItem(event.getDataItem()).getDataMap().getInt("value");

                    SharedPreferences.Editor editor = getBaseContext().getSharedPreferences("com.bradavex.wear.alienwatch.prefs", Context.MODE_PRIVATE).edit();

                    editor.putInt("watch_type_pref",value).commit();
                }
                if("/time_or_date".equals(path))
                {
                    int value = DataMapItem.fromDataItem(event.getDataItem()).getDataMap().getInt("value");

                    SharedPreferences.Editor editor = getBaseContext().getSharedPreferences("com.bradavex.wear.alienwatch.prefs", Context.MODE_PRIVATE).edit();

                    editor.putInt("time_or_date_pref",value).commit();
                }




            }

        ((AndroidWatchFace) Gdx.app).getService().getEngine().invalidate();
    }
    /**
     * Only data items change settings, so peers connecting or disconnecting need no handling here.
     */
    @Override
    public void onPeerConnected(Node peer)
    {
    }
    @Override
    public void onPeerDisconnected(Node peer)
    {
    }

}
