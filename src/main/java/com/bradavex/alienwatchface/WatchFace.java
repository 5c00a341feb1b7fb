package com.bradavex.alienwatchface;

import android.content.SharedPreferences;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Align;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Objects;
import java.util.Random;

/**
 * The face WatchFaceService shows. Each frame reads the settings the phone sent, with the phone's
 * defaults, and draws the background, the sign in the logo color, then either the time or date in
 * digits or the hour and minute hands.
 */
public class WatchFace extends ApplicationAdapter {

    // Indexed by the positions of the phone's RandomTimeNames, DateFormat and TimeFormat arrays.
    static final int[] RANDOM_MINUTES = {1, 5, 15, 30, 60};
    static final String[] DATE_FORMATS = {"dd/MM/yyyy", "MM/dd/yyyy", "yyyy-MM-dd"};
    static final String[] TIME_FORMATS = {"HH:mm", "hh:mm a"};

    final SharedPreferences prefs;
    final Texture[] backs = new Texture[6];
    final Texture[] signs = new Texture[8];
    SpriteBatch batch;
    BitmapFont font;
    ShapeRenderer shapes;
    private int width;
    private int height;

    public WatchFace(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public void create() {
        batch = new SpriteBatch();
        font = new BitmapFont();
        shapes = new ShapeRenderer();
        for (int i = 0; i < backs.length; i++) {
            backs[i] = new Texture("back" + (i + 1) + ".png");
        }
        for (int i = 0; i < signs.length; i++) {
            signs[i] = new Texture("sign" + (i + 1) + ".png");
        }
    }

    @Override
    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void render() {
        Calendar now = Calendar.getInstance();
        int sign = Math.min(width, height) / 3;
        boolean analog = prefs.getInt("watch_type_pref", 0) == 1;
        batch.begin();
        batch.setColor(Color.WHITE);
        batch.draw(backs[pick("back_type_pref", "random_back_pref", backs.length, now)], 0, 0, width, height);
        batch.setColor(color("logo_color_pref", 0xFFFF0000));
        batch.draw(signs[pick("logo_type_pref", "random_sign_pref", signs.length, now)],
                (width - sign) / 2f, (height - sign) / 2f, sign, sign);
        if (!analog) {
            font.setColor(color("digit_color_pref", 0xFFFFFFFF));
            font.draw(batch, text(now), 0, height / 4f, width, Align.center, false);
        }
        batch.end();
        if (analog) {
            float[] angles = handAngles(now);
            shapes.begin(ShapeRenderer.ShapeType.Filled);
            shapes.setColor(color("hands_color_pref", 0xFFFF0000));
            hand(angles[0], 0.25f);
            hand(angles[1], 0.4f);
            shapes.end();
        }
    }

    /**
     * The index stored under typeKey or, while randomKey is on, one drawn anew each
     * random_time_pref interval.
     */
    int pick(String typeKey, String randomKey, int count, Calendar now) {
        if (!prefs.getBoolean(randomKey, false)) {
            return prefs.getInt(typeKey, 0);
        }
        long interval = RANDOM_MINUTES[prefs.getInt("random_time_pref", 0)] * 60000L;
        // Neighbouring seeds give nearly the same first draw, so each interval's seed is spread
        // apart by a large odd multiplier.
        return new Random(Objects.hash(typeKey, now.getTimeInMillis() / interval) * 0x9E3779B97F4A7C15L).nextInt(count);
    }

    /** The time in the chosen TimeFormat or, when time_or_date_pref is 1, the date in the DateFormat. */
    String text(Calendar now) {
        String format = prefs.getInt("time_or_date_pref", 0) == 0
                ? TIME_FORMATS[prefs.getInt("time_format_pref", 0)]
                : DATE_FORMATS[prefs.getInt("date_format_pref", 0)];
        return new SimpleDateFormat(format).format(now.getTime());
    }

    /** Degrees clockwise from twelve of the hour hand and of the minute hand. */
    static float[] handAngles(Calendar now) {
        int minute = now.get(Calendar.MINUTE);
        return new float[]{(now.get(Calendar.HOUR) + minute / 60f) * 30, minute * 6};
    }

    private void hand(float degrees, float length) {
        float radius = Math.min(width, height) * length;
        shapes.rectLine(width / 2f, height / 2f, width / 2f + radius * MathUtils.sinDeg(degrees),
                height / 2f + radius * MathUtils.cosDeg(degrees), 6);
    }

    /** An Android ARGB color from the preferences as a libGDX color. */
    private Color color(String key, int defaultColor) {
        Color color = new Color();
        Color.argb8888ToColor(color, prefs.getInt(key, defaultColor));
        return color;
    }
}
