/*
 * Lets the user pick a background, a sign and a digital or analog face by tapping preview images,
 * and marks each chosen item with an overlay image. A tap reaches onClick, which maps the view id
 * to an index, commits it to shared preferences, updates the overlays through a select method and
 * sends the index over a WearBridge to a path. onCreateView wires the listeners, reads the stored
 * indices and shows their overlays. onPause and onResume disconnect and reconnect the bridge. The
 * preference file is the same one SettingsFragment writes, and the random flags checked here come
 * from there.
 */
package com.bradavex.alienwatchface;

import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

public class FaceSelectionFragment extends Fragment implements View.OnClickListener {

    /**
     * Created in onCreateView from the container's context, and used by onClick and the pause and
     * resume hooks to send each new choice.
     */
    private WearBridge tracker;
    /**
     * Opened in onCreateView. The select methods read the random flags from it, so it must be set
     * before they run.
     */
    private SharedPreferences prefs;
    /**
     * Overlay markers for the six backgrounds: index n of back_type_pref shows backSelect(n+1), so
     * index 0 shows backSelect1.
     */
    private ImageView backSelect1;
    private ImageView backSelect2;
    private ImageView backSelect3;
    private ImageView backSelect4;
    private ImageView backSelect5;
    private ImageView backSelect6;
    /**
     * Overlay markers for the eight signs, loaded from the prevB views; logo_type_pref index n
     * shows signImage(n+1).
     */
    private ImageView signImage1;
    private ImageView signImage2;
    private ImageView signImage3;
    private ImageView signImage4;
    private ImageView signImage5;
    private ImageView signImage6;
    private ImageView signImage7;
    private ImageView signImage8;
    /**
     * Markers for watch type 0, shown by digitalSelect, and watch type 1, shown by analogSelect.
     */
    private ImageView digitalSelect;
    private ImageView analogSelect;
    /**
     * Set from the container in onCreateView and used for the warning toasts.
     */
    private Context context;

    public FaceSelectionFragment() {

    }

    /**
     * Hides both markers first and then shows the chosen one, so at most one is visible; any value
     * other than 0 or 1 leaves both hidden. Example: 1 hides digitalSelect and analogSelect, then
     * shows analogSelect.
     */
    private void selectWatchType(int watchType) {
        ImageView iv = null;
        switch (watchType) {
            case 0:
                iv = digitalSelect;
                break;
            case 1:
                iv = analogSelect;
                break;
            default:
                break;
        }
        digitalSelect.setVisibility(INVISIBLE);
        analogSelect.setVisibility(INVISIBLE);
        if (iv != null) iv.setVisibility(VISIBLE);
    }

    /**
     * Uses the same hide-all-then-show pattern over six markers; a stored index outside 0 to 5
     * leaves none visible.
     */
    private void selectBackType(int backType) {
        ImageView iv = null;
        switch (backType) {
            case 0:
                iv = backSelect1;
                break;
            case 1:
                iv = backSelect2;
                break;
            case 2:
                iv = backSelect3;
                break;
            case 3:
                iv = backSelect4;
                break;
            case 4:
                iv = backSelect5;
                break;
            case 5:
                iv = backSelect6;
                break;
            default:
                break;
        }
        backSelect1.setVisibility(INVISIBLE);
        backSelect2.setVisibility(INVISIBLE);
        backSelect3.setVisibility(INVISIBLE);
        backSelect4.setVisibility(INVISIBLE);
        backSelect5.setVisibility(INVISIBLE);
        backSelect6.setVisibility(INVISIBLE);
        if (iv != null) iv.setVisibility(VISIBLE);
        // The warning depends on the flag, not on the index. It appears whenever random_back_pref
        // is true, so it shows when onCreateView restores the stored choice as well as after a
        // tap.
        if (prefs.getBoolean("random_back_pref", false)) {
            Toast.makeText(context, "ATTENTION\n"
                    + "'RANDOM THEME' option is active.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same pattern as selectBackType for eight sign markers, valid indices 0 to 7, followed by the
     * warning for random_sign_pref.
     */
    private void selectSignType(int signType) {
        ImageView iv = null;
        switch (signType) {
            case 0:
                iv = signImage1;
                break;
            case 1:
                iv = signImage2;
                break;
            case 2:
                iv = signImage3;
                break;
            case 3:
                iv = signImage4;
                break;
            case 4:
                iv = signImage5;
                break;
            case 5:
                iv = signImage6;
                break;
            case 6:
                iv = signImage7;
                break;
            case 7:
                iv = signImage8;
                break;
            default:
                break;
        }
        signImage1.setVisibility(INVISIBLE);
        signImage2.setVisibility(INVISIBLE);
        signImage3.setVisibility(INVISIBLE);
        signImage4.setVisibility(INVISIBLE);
        signImage5.setVisibility(INVISIBLE);
        signImage6.setVisibility(INVISIBLE);
        signImage7.setVisibility(INVISIBLE);
        signImage8.setVisibility(INVISIBLE);
        if (iv != null) iv.setVisibility(VISIBLE);
        if (prefs.getBoolean("random_sign_pref", false)) {
            Toast.makeText(context, "ATTENTION\n"
                    + "'RANDOM SIGN' option is active.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The prev views are the tappable previews and all route to onClick. The select and prevB
        // views are the overlays, hidden here until the stored choice is applied below.
        View rootView = inflater.inflate(R.layout.fragment_tab_face, container, false);
        ((ImageView) rootView.findViewById(R.id.prev1)).setOnClickListener(this);
        ((ImageView) rootView.findViewById(R.id.prev2)).setOnClickListener(this);
        ((ImageView) rootView.findViewById(R.id.prev3)).setOnClickListener(this);
        ((ImageView) rootView.findViewById(R.id.prev4)).setOnClickListener(this);
        ((ImageView) rootView.findViewById(R.id.prev5)).setOnClickListener(this);
        ((ImageView) rootView.findViewById(R.id.prev6)).setOnClickListener(this);
        backSelect1 = (ImageView) rootView.findViewById(R.id.select1);
        backSelect1.setVisibility(INVISIBLE);
        backSelect2 = (ImageView) rootView.findViewById(R.id.select2);
        backSelect2.setVisibility(INVISIBLE);
        backSelect3 = (ImageView) rootView.findViewById(R.id.select3);
        backSelect3.setVisibility(INVISIBLE);
        backSelect4 = (ImageView) rootView.findViewById(R.id.select4);
        backSelect4.setVisibility(INVISIBLE);
        backSelect5 = (ImageView) rootView.findViewById(R.id.select5);
        backSelect5.setVisibility(INVISIBLE);
        backSelect6 = (ImageView) rootView.findViewById(R.id.select6);
        backSelect6.setVisibility(INVISIBLE);

        ((ImageView) rootView.findViewById(R.id.prevS1)).setOnClickListener(this);
        ((ImageView) rootView.findViewById(R.id.prevS2)).setOnClickListener(this);
        ((ImageView) rootView.findViewById(R.id.prevS3)).setOnClickListener(this);
        ((ImageView) rootView.findViewById(R.id.prevS4)).setOnClickListener(this);
        ((ImageView) rootView.findViewById(R.id.prevS5)).setOnClickListener(this);
        ((ImageView) rootView.findViewById(R.id.prevS6)).setOnClickListener(this);
        ((ImageView) rootView.findViewById(R.id.prevS7)).setOnClickListener(this);
        ((ImageView) rootView.findViewById(R.id.prevS8)).setOnClickListener(this);
        signImage1 = (ImageView) rootView.findViewById(R.id.prevB1);
        signImage1.setVisibility(INVISIBLE);
        signImage2 = (ImageView) rootView.findViewById(R.id.prevB2);
        signImage2.setVisibility(INVISIBLE);
        signImage3 = (ImageView) rootView.findViewById(R.id.prevB3);
        signImage3.setVisibility(INVISIBLE);
        signImage4 = (ImageView) rootView.findViewById(R.id.prevB4);
        signImage4.setVisibility(INVISIBLE);
        signImage5 = (ImageView) rootView.findViewById(R.id.prevB5);
        signImage5.setVisibility(INVISIBLE);
        signImage6 = (ImageView) rootView.findViewById(R.id.prevB6);
        signImage6.setVisibility(INVISIBLE);
        signImage7 = (ImageView) rootView.findViewById(R.id.prevB7);
        signImage7.setVisibility(INVISIBLE);
        signImage8 = (ImageView) rootView.findViewById(R.id.prevB8);
        signImage8.setVisibility(INVISIBLE);

        ((ImageView) rootView.findViewById(R.id.prevDigital)).setOnClickListener(this);
        digitalSelect = (ImageView) rootView.findViewById(R.id.selectDigital);
        digitalSelect.setVisibility(INVISIBLE);
        ((ImageView) rootView.findViewById(R.id.prevAnalog)).setOnClickListener(this);
        analogSelect = (ImageView) rootView.findViewById(R.id.selectAnalog);
        analogSelect.setVisibility(INVISIBLE);
        ((Button) rootView.findViewById(R.id.getmorebutton)).setOnClickListener(
                new GetMoreListener(this)
        );
        ((Button) rootView.findViewById(R.id.ratebutton)).setOnClickListener(
                new RateListener(this)
        );
        // context and prefs must be assigned before the select calls below, because those methods
        // use both for the random-option toasts.
        context = container.getContext();
        // A new bridge is made each time the view is created; onResume, which follows view
        // creation, connects it.
        tracker = new WearBridge(context);
        prefs = context.getSharedPreferences("com.bradavex.wear.alienwatch.prefs", Context.MODE_PRIVATE);
        // Each group defaults to index 0 when nothing is stored yet, so a fresh install marks the
        // first background, the first sign and the digital face.
        int backType = prefs.getInt("back_type_pref", 0);
        selectBackType(backType);
        int logoType = prefs.getInt("logo_type_pref", 0);
        selectSignType(logoType);
        int watchType = prefs.getInt("watch_type_pref", 0);
        selectWatchType(watchType);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * tracker is only created in onCreateView, so this and onResume() depend on that having run first.
     * onPause() disconnects the bridge and onResume() connects it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        tracker.disconnect();
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.connect();
    }

    @Override
    public void onClick(View view) {
        // -1 marks a group as untouched. A single tap sets at most one of the three, because each
        // id belongs to one case.
        int backType = -1;
        int logoType = -1;
        int watchType = -1;
        switch (view.getId()) {
            case R.id.prev1:
                backType = 0;
                break;
            case R.id.prev2:
                backType = 1;
                break;
            case R.id.prev3:
                backType = 2;
                break;
            case R.id.prev4:
                backType = 3;
                break;
            case R.id.prev5:
                backType = 4;
                break;
            case R.id.prev6:
                backType = 5;
                break;
            case R.id.prevS1:
                logoType = 0;
                break;
            case R.id.prevS2:
                logoType = 1;
                break;
            case R.id.prevS3:
                logoType = 2;
                break;
            case R.id.prevS4:
                logoType = 3;
                break;
            case R.id.prevS5:
                logoType = 4;
                break;
            case R.id.prevS6:
                logoType = 5;
                break;
            case R.id.prevS7:
                logoType = 6;
                break;
            case R.id.prevS8:
                logoType = 7;
                break;
            case R.id.prevDigital:
                watchType = 0;
                break;
            case R.id.prevAnalog:
                watchType = 1;
                break;
            default:
                break;
        }
        // For the group that was set, the index is committed, the overlays are redrawn and the
        // value is sent. Example: tapping prevS3 sets logoType to 2, stores logo_type_pref = 2,
        // shows signImage3 and sends 2 to /logo_type. An id that matches no case leaves all three
        // at -1 and does nothing.
        if (backType >= 0) {
            prefs.edit().putInt("back_type_pref", backType).commit();
            selectBackType(backType);
            tracker.sendInt("/back_type", backType);
        }
        if (logoType >= 0) {
            prefs.edit().putInt("logo_type_pref", logoType).commit();
            selectSignType(logoType);
            tracker.sendInt("/logo_type", logoType);
        }
        if (watchType >= 0) {
            prefs.edit().putInt("watch_type_pref", watchType).commit();
            selectWatchType(watchType);
            tracker.sendInt("/watch_type", watchType);
        }
    }
}
