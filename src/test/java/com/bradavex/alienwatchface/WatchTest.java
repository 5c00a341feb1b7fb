/*
 * Runs the watch side under Robolectric. The WatchFaceService builds an engine whose libGDX
 * application holds the WatchFace, and each engine.invalidate() draws a frame. setUp swaps in a
 * SpriteBatch and ShapeRenderer that only record labels for what is drawn, so a frame reads as a
 * list: back4, then sign6 with its colour, then text or hand entries. Settings reach the face
 * either through writes to the shared preferences file or through a WearBridge sending to the data
 * listener service, as the phone does.
 */
package com.bradavex.alienwatchface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidWatchFace;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.bradavex.alienwatchface.service.DataLayerListenerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class WatchTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs =
            context.getSharedPreferences("com.bradavex.wear.alienwatch.prefs", Context.MODE_PRIVATE);
    /**
     * One label per draw call of the current frame.
     */
    private final List<String> drawn = new ArrayList<>();
    /**
     * Each hand's direction in degrees, measured from the line the renderer was asked to draw.
     */
    private final List<Double> handDegrees = new ArrayList<>();
    private android.support.wearable.watchface.WatchFaceService.Engine engine;
    private WatchFace face;
    private ServiceController<DataLayerListenerService> listener;
    private WearBridge phone;

    /** Starts the watch as Wear does, then records what each frame draws. */
    @Before
    public void setUp() {
        engine = Robolectric.buildService(WatchFaceService.class).create().get().onCreateEngine();
        // Creating the engine sets Gdx.app, whose listener is the face under test.
        face = (WatchFace) Gdx.app.getApplicationListener();
        // create() assigns batch and shapes itself, so a first frame is drawn before they are
        // swapped for the recording ones.
        engine.invalidate();
        face.batch = new SpriteBatch() {
            @Override
            public void draw(Texture texture, float x, float y, float width, float height) {
                // A texture not in backs gives -1 and is looked up among signs. Indices start at
                // 0, so back4 is back5.png.
                int back = Arrays.asList(face.backs).indexOf(texture);
                drawn.add(back >= 0 ? "back" + back : "sign" + Arrays.asList(face.signs).indexOf(texture) + " " + getColor());
            }

            @Override
            public void draw(Texture texture, float[] vertices, int offset, int count) {
                // Text goes through the vertex overload, possibly more than once per string, so a
                // frame may hold several text entries.
                drawn.add("text " + face.font.getColor());
            }
        };
        face.shapes = new ShapeRenderer() {
            @Override
            public void rectLine(float x1, float y1, float x2, float y2, float width) {
                drawn.add("hand " + getColor());
                // atan2 of dx over dy measures clockwise from twelve, the same frame hand() uses:
                // a hand at three has dx = r and dy = 0, giving 90.
                handDegrees.add(Math.toDegrees(Math.atan2(x2 - x1, y2 - y1)));
            }
        };
        listener = Robolectric.buildService(DataLayerListenerService.class).create();
        phone = new WearBridge(context);
        // Connected before any test sends.
        phone.connect();
    }

    @After
    public void tearDown() {
        listener.destroy();
    }

    private List<String> frame() {
        drawn.clear();
        engine.invalidate();
        // A copy, since the next frame clears drawn.
        return new ArrayList<>(drawn);
    }

    private Calendar at(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // Seconds are set to 0 on a fixed day; the date expectations below depend on that day.
        calendar.set(2026, Calendar.DECEMBER, 16, hour, minute, 0);
        return calendar;
    }

    @Test
    public void serviceBuildsTheFaceWithItsConfigurationAndStyle() {
        // Fresh preferences give the defaults: first background, first sign in red, digits in
        // white.
        assertEquals(Arrays.asList("back0", "sign0 " + Color.RED, "text " + Color.WHITE), frame().subList(0, 3));
        AndroidWatchFace app = (AndroidWatchFace) Gdx.app;
        assertFalse(app.config.useAccelerometer || app.config.useGyroscope || app.config.disableAudio
                || app.config.getTouchEventsForLiveWallpaper);
        // Compared through the style's toString as one string.
        assertEquals("cardPeekMode=1 backgroundVisibility=0 statusBarGravity=53 hotwordIndicatorGravity=51"
                + " showSystemUiTime=false", engine.getWatchFaceStyle().toString());
    }

    @Test
    public void faceDrawsTheChosenBackgroundSignAndDigitsOrHands() {
        prefs.edit().putInt("back_type_pref", 4).putInt("logo_type_pref", 6).putInt("logo_color_pref", 0xff0000ff)
                .putInt("digit_color_pref", 0xff00ff00).putInt("hands_color_pref", 0xffffff00).commit();
        List<String> digital = frame();
        assertEquals(Arrays.asList("back4", "sign6 " + Color.BLUE), digital.subList(0, 2));
        // Everything after the background and sign is digit text in the chosen colour.
        assertTrue(digital.size() > 2 && digital.subList(2, digital.size()).stream().allMatch(("text " + Color.GREEN)::equals));

        prefs.edit().putInt("watch_type_pref", 1).commit();
        List<String> analog = frame();
        Calendar now = Calendar.getInstance();
        float[] angles = WatchFace.handAngles(now);
        assertEquals(Arrays.asList("back4", "sign6 " + Color.BLUE, "hand " + Color.YELLOW, "hand " + Color.YELLOW), analog);
        for (int i = 0; i < 2; i++) {
            // The difference between the drawn and expected angle, taken round the dial; libGDX's
            // sine table is good to about 0.011 degree.
            assertEquals(0, (handDegrees.get(i) - angles[i] + 540) % 360 - 180, 0.05);
        }
    }

    @Test
    public void randomPicksChangeOnlyEachInterval() {
        // random_time_pref 1 picks 5 minutes from RANDOM_MINUTES, an interval of 300000 ms; the
        // background stays fixed at 3.
        prefs.edit().putInt("back_type_pref", 3).putBoolean("random_sign_pref", true).putInt("random_time_pref", 1).commit();
        Set<Integer> signs = new HashSet<>();
        for (int minute = 0; minute < 60; minute++) {
            // random_back_pref is off, so the stored index comes back every minute.
            assertEquals(3, face.pick("back_type_pref", "random_back_pref", 6, at(10, minute)));
            int sign = face.pick("logo_type_pref", "random_sign_pref", 8, at(10, minute));
            // Minute 13 must match minute 10: 13 / 5 * 5 = 10, the start of its 5-minute interval.
            assertEquals(face.pick("logo_type_pref", "random_sign_pref", 8, at(10, minute / 5 * 5)), sign);
            signs.add(sign);
        }
        // Across twelve intervals the sign changes at least once.
        assertTrue(signs.size() > 1);
        // Index 4 is 60 minutes, so the whole hour shares one sign.
        prefs.edit().putInt("random_time_pref", 4).commit();
        for (int minute = 0; minute < 60; minute++) {
            assertEquals(face.pick("logo_type_pref", "random_sign_pref", 8, at(10, 0)),
                    face.pick("logo_type_pref", "random_sign_pref", 8, at(10, minute)));
        }
    }

    @Test
    public void digitsShowTimeOrDateInTheirFormats() {
        Calendar now = at(15, 7);
        // Each row holds time_or_date, time_format, date_format and the expected text. The time
        // format is ignored for dates, and the date format for times.
        String[][] cases = {{"0", "0", "0", "15:07"}, {"0", "1", "0", "03:07 PM"}, {"1", "0", "0", "16/12/2026"},
                {"1", "0", "1", "12/16/2026"}, {"1", "0", "2", "2026-12-16"}};
        for (String[] c : cases) {
            prefs.edit().putInt("time_or_date_pref", Integer.parseInt(c[0])).putInt("time_format_pref", Integer.parseInt(c[1]))
                    .putInt("date_format_pref", Integer.parseInt(c[2])).commit();
            assertEquals(c[3], face.text(now));
        }
        // Calendar.HOUR gives 3 for 15:30. The hour hand is (3 + 30/60) * 30 = 105, and the minute
        // hand is 30 * 6 = 180.
        assertEquals(105f, WatchFace.handAngles(at(15, 30))[0], 0);
        assertEquals(180f, WatchFace.handAngles(at(15, 30))[1], 0);
    }

    @Test
    public void listenerStoresEachPathUnderItsKeyAndRedraws() {
        String[] ints = {"digit_color", "logo_color", "hands_color", "back_type", "logo_type", "random_time",
                "date_format", "time_format", "watch_type", "time_or_date"};
        drawn.clear();
        for (int i = 0; i < ints.length; i++) {
            // The colours get distinct values 0xff102030 plus 0, 1 or 2; the other keys get 1.
            int value = i < 3 ? 0xff102030 + i : 1;
            phone.sendInt("/" + ints[i], value);
            assertEquals(ints[i], value, prefs.getInt(ints[i] + "_pref", -1));
        }
        // watch_type 1 made the face analog, and the last frame drawn ends in a hand, so the
        // listener redrew after storing.
        assertTrue(drawn.get(drawn.size() - 1).startsWith("hand"));
        phone.sendBoolean("/random_background", true);
        phone.sendBoolean("/random_sign", true);
        // Boolean paths use names other than their keys: /random_background sets random_back_pref.
        assertTrue(prefs.getBoolean("random_back_pref", false) && prefs.getBoolean("random_sign_pref", false));

        HashMap<String, ?> before = new HashMap<>(prefs.getAll());
        phone.sendInt("/font_type", 1);
        phone.sendInt("/unknown", 2);
        // An unhandled path such as /font_type or /unknown leaves every stored preference as it
        // was.
        assertEquals(before, prefs.getAll());
    }

    @Test
    public void aPhoneClickReachesTheWatchAndRedrawsTheFace() {
        // Starts from the first background so a change shows.
        prefs.edit().putInt("back_type_pref", 0).commit();
        AlienWatchFaceConfigActivity activity = Robolectric.setupActivity(AlienWatchFaceConfigActivity.class);
        drawn.clear();
        activity.findViewById(R.id.prev6).performClick();
        // prev6 stores index 5, and the first entry of the redrawn frame shows the watch drew the
        // new background.
        assertEquals("back5", drawn.get(0));
    }
}
