/*
 * Drives the phone's configuration activity under Robolectric and checks three things for each
 * control: what it stores in the shared preferences file, how it marks itself on screen and what
 * reaches the watch. A local WearableListenerService stands in for the watch. It appends every
 * data item it is given to a static list as path=value, which the tests read back with last().
 * Each test opens the activity itself, so a test can seed the preferences first. Colour dialogs
 * and spinners are checked together with cancelDialog(), because in these tests some puts only
 * show up on the watch after a cancel.
 */
package com.bradavex.alienwatchface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.WearableListenerService;
import com.larswerkman.holocolorpicker.ColorPicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhoneTest {

    /** Stands for the watch: records each item the data layer hands on, as path=value. */
    public static class Watch extends WearableListenerService {
        /**
         * Static, so the service instance and the tests share it; setUp clears it because entries
         * would otherwise carry over between tests.
         */
        static final List<String> received = new ArrayList<>();

        @Override
        public void onDataChanged(DataEventBuffer events) {
            for (DataEvent event : events) {
                DataMap map = DataMapItem.fromDataItem(event.getDataItem()).getDataMap();
                // A true boolean prints as true; anything else falls to getInt, so a boolean false
                // arrives as path=0, which randomTogglesFlipMarkAndSend expects.
                received.add(event.getDataItem().getUri().getPath() + "="
                        + (map.getBoolean("value") ? "true" : String.valueOf(map.getInt("value"))));
            }
        }
    }

    private ServiceController<Watch> watch;
    private SharedPreferences prefs;
    /**
     * Kept so aPutWaitsForTheBridgeToConnect can pause and resume the activity.
     */
    private ActivityController<AlienWatchFaceConfigActivity> controller;
    private AlienWatchFaceConfigActivity activity;

    @Before
    public void setUp() {
        // Cleared before the watch service starts, so no earlier test's items are counted.
        Watch.received.clear();
        // Created before any activity opens, so it is already listening when the first put is
        // delivered.
        watch = Robolectric.buildService(Watch.class).create();
        // The same file name the watch side reads, so assertions see exactly what the pages wrote.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.bradavex.wear.alienwatch.prefs", 0);
    }

    @After
    public void tearDown() {
        watch.destroy();
    }

    private void open() {
        // setup() takes the activity through create, start and resume, so its listeners are
        // attached and stored settings are shown before any click.
        controller = Robolectric.buildActivity(AlienWatchFaceConfigActivity.class).setup();
        activity = controller.get();
    }

    private <T extends View> T view(String name) {
        // Looks ids up by resource name so tests can loop over numbered views such as prev1 to
        // prev6.
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    /** The markers among prefix1..prefixN that are visible, by number. */
    private String visible(String prefix, int count) {
        StringBuilder shown = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            // Only View.VISIBLE counts; INVISIBLE and GONE are both treated as hidden.
            if (view(prefix + i).getVisibility() == View.VISIBLE) {
                shown.append(i);
            }
        }
        // Numbers are concatenated: only select3 showing gives "3", none gives an empty string,
        // and select1 with select3 would give "13".
        return shown.toString();
    }

    private String last() {
        // Throws IndexOutOfBoundsException when nothing has arrived, so a missing send fails the
        // test.
        return Watch.received.get(Watch.received.size() - 1);
    }

    private AlertDialog dialog(String rel) {
        view(rel).performClick();
        // Returns the dialog the click just showed, as Robolectric tracks the latest one.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs whatever the click posted to the main looper before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Cancelling a colour dialog is what connects the settings page's bridge. */
    private void cancelDialog() {
        // The digit colour dialog serves here because, as colourDialogsStoreTintAndSendOnOkOnly
        // checks, cancelling it leaves the stored colour and tint untouched.
        press(dialog("relDigitColor"), DialogInterface.BUTTON_NEGATIVE);
    }

    private float[] tint(ImageView image) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) image.getColorFilter()).getColorMatrix(matrix);
        // The 4x5 matrix as 20 floats, compared exactly against the expected tint.
        return matrix.getArray();
    }

    private float[] tint(int color) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) new SettingsFragment().createColorFilter(color)).getColorMatrix(matrix);
        // Built with a fresh SettingsFragment, so the expected tint comes from the same code the
        // page uses rather than from a copied matrix.
        return matrix.getArray();
    }

    private int drawable(String name) {
        // The resource id the drawable was created from, as Robolectric's shadow recorded it.
        return shadowOf(((ImageView) view(name)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tabsAndPagerFollowEachOther() {
        open();
        ActionBar actionBar = activity.getSupportActionBar();
        ViewPager pager = view("pager");
        assertEquals("FACE", actionBar.getTabAt(0).getText());
        assertEquals("SETTINGS", actionBar.getTabAt(1).getText());
        // Tab to pager: selecting the second tab shows page 1.
        actionBar.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        // Pager to tab: turning back to page 0 reselects the first tab.
        pager.setCurrentItem(0);
        assertEquals(0, actionBar.getSelectedNavigationIndex());
    }

    @Test
    public void faceChoicesAreStoredMarkedAndSent() {
        open();
        // Each row holds a preview id prefix, a marker id prefix, a preference key and a count.
        // Backgrounds prev1..prev6 are marked by select1..select6, and signs prevS1..prevS8 by
        // prevB1..prevB8.
        String[][] groups = {{"prev", "select", "back_type", "6"}, {"prevS", "prevB", "logo_type", "8"}};
        for (String[] group : groups) {
            int count = Integer.parseInt(group[3]);
            for (int i = 0; i < count; i++) {
                view(group[0] + (i + 1)).performClick();
                // Views are numbered from 1 but stored from 0: clicking prev3 stores 2.
                assertEquals(i, prefs.getInt(group[2] + "_pref", -1));
                // Exactly the clicked one is marked, so the previous mark must have been cleared.
                assertEquals(String.valueOf(i + 1), visible(group[1], count));
                // Face choices reach the watch at once, with a leading slash and no _pref suffix,
                // e.g. /back_type=2.
                assertEquals("/" + group[2] + "=" + i, last());
            }
        }
        // prevAnalog stores 1 and prevDigital 0, matching WatchFace's analog test of
        // watch_type_pref == 1.
        view("prevAnalog").performClick();
        assertEquals(1, prefs.getInt("watch_type_pref", -1));
        assertEquals(View.INVISIBLE, view("selectDigital").getVisibility());
        assertEquals(View.VISIBLE, view("selectAnalog").getVisibility());
        assertEquals("/watch_type=1", last());
        view("prevDigital").performClick();
        assertEquals(0, prefs.getInt("watch_type_pref", -1));
        assertEquals(View.VISIBLE, view("selectDigital").getVisibility());
        assertEquals(View.INVISIBLE, view("selectAnalog").getVisibility());
        assertEquals("/watch_type=0", last());
    }

    @Test
    public void randomModesWarnWhenChoosing() {
        // Set before opening, so the warning already appears as the page loads.
        prefs.edit().putBoolean("random_back_pref", true).commit();
        open();
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("'RANDOM THEME' option is active."));
        // Only the background is random, so choosing a sign adds no toast.
        view("prevS2").performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        view("prev2").performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        // Changed without reopening the page; the clicks below show that the check reads the flags
        // at click time.
        prefs.edit().putBoolean("random_back_pref", false).putBoolean("random_sign_pref", true).commit();
        view("prev3").performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        view("prevS3").performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("'RANDOM SIGN' option is active."));
    }

    @Test
    public void storeButtonsOpenTheStore() {
        open();
        view("getmorebutton").performClick();
        // getNextStartedActivity removes the intent it returns, so the next call sees the rate
        // button's intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The maker is the package name up to its last dot: com.bradavex.alienwatchface gives
        // com.bradavex.
        assertEquals("market://search?q=com.bradavex", intent.getDataString());
        view("ratebutton").performClick();
        assertEquals("market://details?id=com.bradavex.alienwatchface",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void colourDialogsStoreTintAndSendOnOkOnly() {
        open();
        // Each row holds the row to click, the swatch image, the key, and the default colour as
        // hex.
        String[][] dialogs = {{"relDigitColor", "digitColor", "digit_color", "ffffffff"},
                {"relSignColor", "signColor", "logo_color", "ffff0000"},
                {"relHandsColor", "handsColor", "hands_color", "ffff0000"}};
        for (String[] d : dialogs) {
            AlertDialog dialog = dialog(d[0]);
            ColorPicker picker = dialog.findViewById(R.id.picker);
            // Parsed as a long because ffffffff overflows Integer.parseInt; the cast keeps the
            // bits, so ffffffff becomes -1, the int for opaque white.
            assertEquals((int) Long.parseLong(d[3], 16), picker.getColor());
            picker.setColor(0xff3366cc);
            // Compared against what the picker reports rather than the literal that was set.
            int chosen = picker.getColor();
            press(dialog, DialogInterface.BUTTON_POSITIVE);
            assertEquals(chosen, prefs.getInt(d[2] + "_pref", 0));
            assertArrayEquals(tint(chosen), tint((ImageView) view(d[1])), 0);
            // OK stores the colour and tints the swatch, but the value is not on the watch yet.
            assertFalse(Watch.received.contains("/" + d[2] + "=" + chosen));

            // Reopen, move to green and cancel: nothing changes on the phone.
            dialog = dialog(d[0]);
            ((ColorPicker) dialog.findViewById(R.id.picker)).setColor(0xff00ff00);
            press(dialog, DialogInterface.BUTTON_NEGATIVE);
            assertEquals(chosen, prefs.getInt(d[2] + "_pref", 0));
            assertArrayEquals(tint(chosen), tint((ImageView) view(d[1])), 0);
            // The cancel is what delivers the colour stored by the earlier OK.
            assertEquals("/" + d[2] + "=" + chosen, last());
        }
    }

    @Test
    public void randomTogglesFlipMarkAndSend() {
        open();
        // Each row holds the row to click, the preference key, the check image and the data path.
        // Paths differ from keys, e.g. /random_background for random_back_pref.
        String[][] toggles = {{"relRandomBack", "random_back_pref", "checkRandomBack", "/random_background"},
                {"relRandomSign", "random_sign_pref", "checkRandomSign", "/random_sign"}};
        for (String[] t : toggles) {
            // The first click turns the flag on and shows the select image; the second turns it
            // off and shows the circle.
            view(t[0]).performClick();
            assertTrue(prefs.getBoolean(t[1], false));
            assertEquals(R.drawable.select, drawable(t[2]));
            view(t[0]).performClick();
            assertFalse(prefs.getBoolean(t[1], true));
            assertEquals(R.drawable.circle, drawable(t[2]));
            cancelDialog();
            assertEquals(t[3] + "=0", last());
            // Both flips arrive, in order, only after the cancel: true first, then false shown as
            // 0 by Watch.
            assertEquals(t[3] + "=true", Watch.received.get(Watch.received.size() - 2));
        }
    }

    @Test
    public void spinnersStoreAndSendTheirPosition() {
        open();
        // Pairs of spinner id and preference key.
        String[][] spinners = {{"randomtimer", "random_time"}, {"dateformat", "date_format"},
                {"timeformat", "time_format"}, {"timeordate", "time_or_date"}};
        for (String[] s : spinners) {
            Spinner spinner = view(s[0]);
            // The last entry, so the stored value differs from the default 0.
            int position = spinner.getCount() - 1;
            spinner.setSelection(position);
            // Lets the posted selection callback run.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(position, prefs.getInt(s[1] + "_pref", -1));
            // Only time_format and time_or_date start with "time", and only they are checked as
            // sent straight away. random_time and date_format are checked after the cancel below.
            if (s[1].startsWith("time")) {
                assertEquals("/" + s[1] + "=" + position, last());
            }
            cancelDialog();
            assertEquals("/" + s[1] + "=" + position, last());
        }
    }

    @Test
    public void reopeningShowsWhatWasStored() {
        // Stored before opening, and each value differs from its default, so the page must have
        // read it.
        prefs.edit().putInt("back_type_pref", 4).putInt("logo_type_pref", 6).putInt("watch_type_pref", 1)
                .putInt("digit_color_pref", 0xff112233).putInt("logo_color_pref", 0xff445566)
                .putInt("hands_color_pref", 0xff778899).putBoolean("random_sign_pref", true)
                .putInt("random_time_pref", 3).putInt("date_format_pref", 2).putInt("time_format_pref", 1)
                .putInt("time_or_date_pref", 1).commit();
        open();
        // Background index 4 marks the fifth marker and logo 6 the seventh, since markers are
        // numbered from 1.
        assertEquals("5", visible("select", 6));
        assertEquals("7", visible("prevB", 8));
        assertEquals(View.VISIBLE, view("selectAnalog").getVisibility());
        assertArrayEquals(tint(0xff112233), tint((ImageView) view("digitColor")), 0);
        assertArrayEquals(tint(0xff445566), tint((ImageView) view("signColor")), 0);
        assertArrayEquals(tint(0xff778899), tint((ImageView) view("handsColor")), 0);
        // random_back_pref was not set, so its check shows the circle while the sign's shows
        // select.
        assertEquals(R.drawable.circle, drawable("checkRandomBack"));
        assertEquals(R.drawable.select, drawable("checkRandomSign"));
        // Lets queued main-thread work finish before the spinner positions are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((Spinner) view("randomtimer")).getSelectedItemPosition());
        assertEquals(2, ((Spinner) view("dateformat")).getSelectedItemPosition());
        assertEquals(1, ((Spinner) view("timeformat")).getSelectedItemPosition());
        assertEquals(1, ((Spinner) view("timeordate")).getSelectedItemPosition());
    }

    @Test
    public void aPutWaitsForTheBridgeToConnect() {
        open();
        // While the activity is paused, a click reaches nothing on the watch; resuming delivers
        // it.
        controller.pause();
        Watch.received.clear();
        view("prev2").performClick();
        assertTrue(Watch.received.isEmpty());
        controller.resume();
        // prev2 is index 1.
        assertEquals("/back_type=1", last());

        // A separate bridge sends at once while connected. After disconnect, a put is held until
        // the next connect and then delivered.
        WearBridge bridge = new WearBridge(activity);
        bridge.connect();
        bridge.sendBoolean("/random_sign", true);
        assertEquals("/random_sign=true", last());
        bridge.disconnect();
        bridge.sendInt("/logo_type", 3);
        assertEquals("/random_sign=true", last());
        bridge.connect();
        assertEquals("/logo_type=3", last());
    }
}
