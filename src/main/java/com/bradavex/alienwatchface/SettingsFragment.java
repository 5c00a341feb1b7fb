/*
 * Shows the watch face settings: three color swatches, two random toggles, and four spinners for
 * the random timer, date format, time format and time or date. onCreateView loads every value from
 * shared preferences and reflects it in the views. onClick either opens a color picker dialog for
 * a swatch or flips a random flag. Listener classes such as HandsColorListener and
 * DateFormatListener read this fragment's package-level fields directly to commit the chosen value
 * and send it over the WearBridge to a path.
 */
package com.bradavex.alienwatchface;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;

public class SettingsFragment extends Fragment implements View.OnClickListener {

    /**
     * prefs, the three swatch views, tracker and colorPicker have package access and are read by
     * the listener classes.
     */
    SharedPreferences prefs;
    ImageView digitColorView;
    ImageView signColorView;
    ImageView handsColorView;
    WearBridge tracker;
    /**
     * Replaced on every onClick, so an OK listener reads the color from the picker in the dialog
     * opened last.
     */
    ColorPicker colorPicker;
    /**
     * Hold the values last loaded from prefs; onClick rereads each one from prefs before using it.
     */
    private int digitColor;
    private int signColor;
    private int handsColor;
    private boolean randomBack;
    private boolean randomSign;
    private ImageView randomBackCheck;
    private ImageView randomSignCheck;

    public SettingsFragment() {

    }

    /**
     * Builds a 4x5 color matrix that ignores the source color channels and puts the given color's
     * red, green and blue in the offset column. Every pixel of the tinted image takes that color
     * while keeping its own alpha. The offsets are integer-divided before becoming floats: for
     * 0xFFFF0000, red gives 0xFF0000 / 65535 = 255, and green and blue give 0.
     */
    public ColorFilter createColorFilter(int color) {
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(new float[]{
                0, 0, 0, 0, (color & 0xff0000) / 65535,
                0, 0, 0, 0, (color & 0xff00) / 255,
                0, 0, 0, 0, (color & 0xff),
                0, 0, 0, 1, 0});
        return colorFilter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        final Context context = container.getContext();
        Spinner randomTimer;
        Spinner date;
        Spinner time;
        Spinner time_or_date;
        ArrayAdapter<CharSequence> adapter;

        // A new bridge is made per created view, and the listeners created below reach it through
        // this field.
        tracker = new WearBridge(context);
        rootView = inflater.inflate(R.layout.fragment_tab_settings, container, false);
        digitColorView = (ImageView) rootView.findViewById(R.id.digitColor);
        signColorView = (ImageView) rootView.findViewById(R.id.signColor);
        handsColorView = (ImageView) rootView.findViewById(R.id.handsColor);
        randomBackCheck = (ImageView) rootView.findViewById(R.id.checkRandomBack);
        randomSignCheck = (ImageView) rootView.findViewById(R.id.checkRandomSign);

        // Each spinner gets a new ArrayAdapter of labels from an array resource. The picked
        // position is the value stored and sent, so the order of items in each array fixes what a
        // saved index means.
        randomTimer = (Spinner) rootView.findViewById(R.id.randomtimer);
        adapter = ArrayAdapter.createFromResource(context, R.array.RandomTimeNames,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        randomTimer.setAdapter(adapter);

        date = (Spinner) rootView.findViewById(R.id.dateformat);
        adapter = ArrayAdapter.createFromResource(context, R.array.DateFormat,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        date.setAdapter(adapter);

        time = (Spinner) rootView.findViewById(R.id.timeformat);
        adapter = ArrayAdapter.createFromResource(context, R.array.TimeFormat,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        time.setAdapter(adapter);

        time_or_date = (Spinner) rootView.findViewById(R.id.timeordate);
        adapter = ArrayAdapter.createFromResource(context, R.array.TimeOrDate,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        time_or_date.setAdapter(adapter);

        // This is the same preference file FaceSelectionFragment uses. When a key is missing, the
        // defaults are white digits, a red sign and red hands, both random flags off, and position
        // 0 for all four spinners.
        prefs = context.getSharedPreferences("com.bradavex.wear.alienwatch.prefs", Context.MODE_PRIVATE);
        digitColor = prefs.getInt("digit_color_pref", Color.parseColor("#FFFFFF"));
        signColor = prefs.getInt("logo_color_pref", Color.parseColor("#FF0000"));
        handsColor = prefs.getInt("hands_color_pref", Color.parseColor("#FF0000"));
        randomBack = prefs.getBoolean("random_back_pref", false);
        randomSign = prefs.getBoolean("random_sign_pref", false);
        int timer = prefs.getInt("random_time_pref", 0);
        int dateFormat = prefs.getInt("date_format_pref", 0);
        int timeFormat = prefs.getInt("time_format_pref", 0);
        int timeOrDate = prefs.getInt("time_or_date_pref", 0);

        ((RelativeLayout) rootView.findViewById(R.id.relDigitColor)).setOnClickListener(this);
        ((RelativeLayout) rootView.findViewById(R.id.relSignColor)).setOnClickListener(this);
        ((RelativeLayout) rootView.findViewById(R.id.relHandsColor)).setOnClickListener(this);
        ((RelativeLayout) rootView.findViewById(R.id.relRandomBack)).setOnClickListener(this);
        ((RelativeLayout) rootView.findViewById(R.id.relRandomSign)).setOnClickListener(this);

        // The four spinner listeners are attached before setSelection below, so restoring a stored
        // position can reach them and have it committed and sent again.
        randomTimer.setOnItemSelectedListener(new RandomTimeListener(this));

        date.setOnItemSelectedListener(new DateFormatListener(this));

        time.setOnItemSelectedListener(new TimeFormatSelectListener(this));

        time_or_date.setOnItemSelectedListener(new TimeOrDateSelectListener(this));

        // The swatches are tinted with the stored colors through createColorFilter.
        digitColorView.setColorFilter(createColorFilter(digitColor));
        signColorView.setColorFilter(createColorFilter(signColor));
        handsColorView.setColorFilter(createColorFilter(handsColor));

        // The select drawable marks an active flag and circle an inactive one; onClick uses the
        // same mapping.
        if (randomBack == true) {
            randomBackCheck.setImageResource(R.drawable.select);
        } else {
            randomBackCheck.setImageResource(R.drawable.circle);
        }

        if (randomSign == true) {
            randomSignCheck.setImageResource(R.drawable.select);
        } else {
            randomSignCheck.setImageResource(R.drawable.circle);
        }

        // Positions are restored last, after the adapters and listeners are in place.
        randomTimer.setSelection(timer);
        date.setSelection(dateFormat);
        time.setSelection(timeFormat);
        time_or_date.setSelection(timeOrDate);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        View dialogView;
        int id = v.getId();
        // The dialog layout and picker are built on every click, before the id is checked. The
        // saturation and value bars are linked so that dragging them changes the picker's color.
        dialogView = getActivity().getLayoutInflater().inflate(R.layout.activity_color, null);
        colorPicker = (ColorPicker) dialogView.findViewById(R.id.picker);
        SaturationBar saturationBar = (SaturationBar) dialogView.findViewById(R.id.saturationbar);
        ValueBar valueBar = (ValueBar) dialogView.findViewById(R.id.valuebar);
        colorPicker.addSaturationBar(saturationBar);
        colorPicker.addValueBar(valueBar);
        switch (id) {
            case R.id.relDigitColor:
                // Each color case reloads the stored color and sets it as both the picker's color
                // and its old center color, so the dialog opens on the saved value. OK goes to the
                // matching confirm listener and Cancel to the matching cancel listener.
                digitColor = prefs.getInt("digit_color_pref", Color.parseColor("#FFFFFF"));
                colorPicker.setColor(digitColor);
                colorPicker.setOldCenterColor(digitColor);
                AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
                adb.setView(dialogView).setPositiveButton("OK", new DigitColorConfirmListener(this)).setNegativeButton("Cancel",
                        new DigitColorCancelListener(this));
                adb.create();
                adb.show();
                break;
            case R.id.relSignColor:
                signColor = prefs.getInt("logo_color_pref", Color.parseColor("#FF0000"));
                colorPicker.setOldCenterColor(signColor);
                colorPicker.setColor(signColor);
                adb = new AlertDialog.Builder(getActivity());
                adb.setView(dialogView).setPositiveButton("OK", new LogoColorConfirmListener(this)).setNegativeButton("Cancel",
                        new LogoColorCancelListener(this));
                adb.create();
                adb.show();
                break;
            case R.id.relHandsColor:
                handsColor = prefs.getInt("hands_color_pref", Color.parseColor("#FF0000"));
                colorPicker.setOldCenterColor(handsColor);
                colorPicker.setColor(handsColor);
                adb = new AlertDialog.Builder(getActivity());
                adb.setView(dialogView).setPositiveButton("OK", new HandsColorListener(this)).setNegativeButton("Cancel",
                        new HandsColorCancelListener(this));
                adb.create();
                adb.show();
                break;
            case R.id.relRandomBack:
                // The toggle reads the stored flag rather than the field, commits its negation and
                // sends the negated value to /random_background. Example: a stored false becomes
                // true, true is sent, and because the old value was false the select drawable is
                // shown.
                randomBack = prefs.getBoolean("random_back_pref", false);
                prefs.edit().putBoolean("random_back_pref", !randomBack).commit();
                tracker.disconnect();
                tracker.sendBoolean("/random_background", !randomBack);
                // The test is on the old value, so false here means the flag is now on.
                if (randomBack == false) {
                    randomBackCheck.setImageResource(R.drawable.select);
                } else {
                    randomBackCheck.setImageResource(R.drawable.circle);
                }
                break;
            case R.id.relRandomSign:
                // Same flip for the sign flag, sent to /random_sign. While this flag is true,
                // FaceSelectionFragment's selectSignType shows its warning toast.
                randomSign = prefs.getBoolean("random_sign_pref", false);
                prefs.edit().putBoolean("random_sign_pref", !randomSign).commit();
                tracker.disconnect();
                tracker.sendBoolean("/random_sign", !randomSign);
                if (randomSign == false) {
                    randomSignCheck.setImageResource(R.drawable.select);
                } else {
                    randomSignCheck.setImageResource(R.drawable.circle);
                }
                break;
            default:
                break;
        }
    }
}
