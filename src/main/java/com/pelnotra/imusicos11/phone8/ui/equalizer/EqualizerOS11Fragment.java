/*
 * Drives an equalizer screen with five vertical band seek bars, a spinner of the equalizer's
 * built-in presets, a switch image that picks preset mode or manual band mode, and two dials for
 * bass boost and a reverb preset. The BaseFragment hooks bind the views, build the band list,
 * attach an EqualizerPresenter and ask it to load preset names and restore saved state. The
 * presenter answers through the EqualizerView methods. User input is written straight to
 * MusicNotificationController.equalizer and copied into presenter.preset, whose enabled flag means
 * band mode when true and which the presenter saves on release.
 */
package com.pelnotra.imusicos11.phone8.ui.equalizer;

import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelnotra.imusicos11.phone8.AppController;
import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.ads.AdManager;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;
import com.pelnotra.imusicos11.phone8.service.MusicNotificationController;
import com.pelnotra.imusicos11.phone8.ui.BaseFragment;
import com.pelnotra.imusicos11.phone8.widget.AnalogControllerOS11;
import com.pelnotra.imusicos11.phone8.widget.VerticalSeekBar;

import java.util.ArrayList;

public class EqualizerOS11Fragment extends BaseFragment implements View.OnClickListener, EqualizerView {
    /**
     * Created once in initPresenter and reused on later attaches because of the null check there.
     */
    private EqualizerPresenter presenter;
    /**
     * Cached in setupViews and used as the context for the spinner adapter, so setupViews must run
     * before setPresetNames.
     */
    private FragmentActivity activity;
    private boolean inPresetMode;
    /**
     * The view fields below are set by ButterKnife.bind in bindViews and set to null again by the
     * binding's unbind, so they hold views only between those two calls.
     */
    @BindView(R.id.tv_pos)
    TextView txtTitle;
    @BindView(R.id.txt_15db_add)
    TextView txt15Add;
    @BindView(R.id.txt_15db_sub)
    TextView txt15Sub;
    @BindView(R.id.txt_hz_1)
    TextView txtHZ1;
    @BindView(R.id.txt_hz_2)
    TextView txtHZ2;
    @BindView(R.id.txt_hz_3)
    TextView txtHZ3;
    @BindView(R.id.txt_hz_4)
    TextView txtHZ4;
    @BindView(R.id.txt_hz_5)
    TextView txtHZ5;
    @BindView(R.id.controllerBass)
    AnalogControllerOS11 bassController;
    @BindView(R.id.controller3D)
    AnalogControllerOS11 controller3D;
    @BindView(R.id.tvSwipeEnableOrNot)
    ImageView imgSwipeEnableOrNot;
    @BindView(R.id.spinnerPreset)
    Spinner spinnerPreset;
    @BindView(R.id.sb_60hz)
    VerticalSeekBar sb60hz;
    @BindView(R.id.sb_230hz)
    VerticalSeekBar sb230hz;
    @BindView(R.id.sb_910hz)
    VerticalSeekBar sb910hz;
    @BindView(R.id.sb_3600hz)
    VerticalSeekBar sb3600hz;
    @BindView(R.id.sb_14000hz)
    VerticalSeekBar sb14000hz;
    @BindView(R.id.linear_layout)
    LinearLayout linearLayout;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view1)
    View view1;
    /**
     * Index i in this list is equalizer band i: setBandRange and presenter.setPresetBandLevel both
     * rely on this order, lowest frequency first.
     */
    private ArrayList<VerticalSeekBar> bandSeekBars;

    public static EqualizerOS11Fragment newInstance() {
        return new EqualizerOS11Fragment();
    }

    /**
     * Used for preset mode: the band bars are greyed to half alpha and disabled while the spinner
     * becomes usable; enableBandControls is its exact mirror.
     */
    public void enablePresetControls() {
        for (VerticalSeekBar seekBar : bandSeekBars) {
            seekBar.setAlpha(0.5f);
            seekBar.setEnabled(false);
        }
        spinnerPreset.setAlpha(1f);
        spinnerPreset.setEnabled(true);
    }

    public void enableBandControls() {
        for (VerticalSeekBar seekBar : bandSeekBars) {
            seekBar.setAlpha(1f);
            seekBar.setEnabled(true);
        }
        spinnerPreset.setAlpha(0.5f);
        spinnerPreset.setEnabled(false);
    }

    /**
     * Seek bar progress starts at 0 while band levels start at the equalizer's minimum, so each
     * level is shifted by that minimum. For a range of -1500 to 1500, a saved level of 300 gives
     * progress 1800. This needs presenter.preset and the equalizer to be non-null; its only caller
     * here is setBandRange, which restoreState calls after loading a preset.
     */
    public void syncBandProgress() {
        short minLevel = MusicNotificationController.equalizer.getBandLevelRange()[0];
        sb60hz.setProgress(presenter.preset.getBand1() - minLevel);
        sb230hz.setProgress(presenter.preset.getBand2() - minLevel);
        sb910hz.setProgress(presenter.preset.getBand3() - minLevel);
        sb3600hz.setProgress(presenter.preset.getBand4() - minLevel);
        sb14000hz.setProgress(presenter.preset.getBand5() - minLevel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_equalizer_os11;
    }

    @Override
    public Unbinder bindViews(View mView) {
        // The returned Unbinder is the generated EqualizerOS11Fragment_ViewBinding for this
        // fragment.
        return ButterKnife.bind(this, mView);
    }

    @Override
    public void setupViews() {
        activity = getActivity();
        // The band area's layout height is set to the screen width in pixels, so on a
        // 1080-pixel-wide screen it is 1080 pixels tall; the params object is changed in place.
        int mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        layoutParams.height = mScreenWidth;
        // Built here, after binding, so every later method that walks the band bars finds all
        // five.
        bandSeekBars = new ArrayList<>();
        bandSeekBars.add(sb60hz);
        bandSeekBars.add(sb230hz);
        bandSeekBars.add(sb910hz);
        bandSeekBars.add(sb3600hz);
        bandSeekBars.add(sb14000hz);
        bassController.setLabel(getString(R.string.bass));
        controller3D.setLabel(getString(R.string._3d));
    }

    @Override
    public void initPresenter() {
        // Keeps an existing presenter and its preset state, and only re-attaches the view.
        if (presenter == null) {
            presenter = new EqualizerPresenter(AppController.getInstance().getDataSource());
        }
        // Attaching lets the presenter's getView() calls reach this fragment's EqualizerView
        // methods.
        presenter.attachView(this);
    }

    @Override
    public void setupListeners() {
        bassController.setColorLabel(ThemeColors.getInstance().getTextColor());
        controller3D.setColorLabel(ThemeColors.getInstance().getTextColor());
        bassController.setProgressColor(ThemeColors.getInstance().getSecondaryTextColor());
        controller3D.setProgressColor(ThemeColors.getInstance().getSecondaryTextColor());

        // The default theme gets the red track drawable and every other theme the blue one, for
        // all five bars.
        if (ThemeColors.getInstance().getThemeName().equals("theme_default")) {
            sb60hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_red_os11));
            sb230hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_red_os11));
            sb910hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_red_os11));
            sb3600hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_red_os11));
            sb14000hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_red_os11));
        } else {
            sb60hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_blue_os11));
            sb230hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_blue_os11));
            sb910hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_blue_os11));
            sb3600hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_blue_os11));
            sb14000hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_blue_os11));
        }

        // Only API 23 exactly uses the thumb_six_os11 thumb; every other version uses
        // thumb_seek_bar_os11, tinted in both cases with the theme's secondary text colour.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            sb60hz.setThumb(ThemeColors.getInstance().createTintedDrawable(R.drawable.thumb_six_os11, ThemeColors.getInstance().getSecondaryTextColor()));
            sb230hz.setThumb(ThemeColors.getInstance().createTintedDrawable(R.drawable.thumb_six_os11, ThemeColors.getInstance().getSecondaryTextColor()));
            sb910hz.setThumb(ThemeColors.getInstance().createTintedDrawable(R.drawable.thumb_six_os11, ThemeColors.getInstance().getSecondaryTextColor()));
            sb3600hz.setThumb(ThemeColors.getInstance().createTintedDrawable(R.drawable.thumb_six_os11, ThemeColors.getInstance().getSecondaryTextColor()));
            sb14000hz.setThumb(ThemeColors.getInstance().createTintedDrawable(R.drawable.thumb_six_os11, ThemeColors.getInstance().getSecondaryTextColor()));
        } else {
            sb60hz.setThumb(ThemeColors.getInstance().createTintedDrawable(R.drawable.thumb_seek_bar_os11, ThemeColors.getInstance().getSecondaryTextColor()));
            sb230hz.setThumb(ThemeColors.getInstance().createTintedDrawable(R.drawable.thumb_seek_bar_os11, ThemeColors.getInstance().getSecondaryTextColor()));
            sb910hz.setThumb(ThemeColors.getInstance().createTintedDrawable(R.drawable.thumb_seek_bar_os11, ThemeColors.getInstance().getSecondaryTextColor()));
            sb3600hz.setThumb(ThemeColors.getInstance().createTintedDrawable(R.drawable.thumb_seek_bar_os11, ThemeColors.getInstance().getSecondaryTextColor()));
            sb14000hz.setThumb(ThemeColors.getInstance().createTintedDrawable(R.drawable.thumb_seek_bar_os11, ThemeColors.getInstance().getSecondaryTextColor()));
        }

        ThemeColors.getInstance().applySecondaryTextColor(txt15Add);
        ThemeColors.getInstance().applySecondaryTextColor(txt15Sub);
        ThemeColors.getInstance().applyTextColor(txtTitle);
        ThemeColors.getInstance().applyBackgroundColor(scrollView);
        ThemeColors.getInstance().applyAltBackground(view);
        ThemeColors.getInstance().applyAltBackground(view1);
    }

    @Override
    public void loadInitialData() {
        // Preset names are loaded first, then restoreState reads the saved preset, sets the mode
        // and band range, and syncs the bars.
        presenter.loadPresetNames();
        presenter.restoreState();
    }

    @Override
    public void observeData() {
        // The switch image is the only view routed to onClick.
        imgSwipeEnableOrNot.setOnClickListener(this);
        bassController.setOnProgressChangedListener(new AnalogControllerOS11.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress) {
                // The presenter scales the dial value to a BassBoost strength and remembers it for
                // saving.
                presenter.setBassStrength(progress);
            }
        });
        controller3D.setOnProgressChangedListener(new AnalogControllerOS11.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress) {
                // This dial drives the reverb preset through setPresetIndex, not the equalizer
                // preset spinner.
                presenter.setPresetIndex(progress);
            }
        });
    }

    @Override
    public void setControllerProgress(int mBass, int m3D) {
        // A value of 0 is shown as 1 on either dial, so with no saved state and a bass strength
        // below 53 the bass dial is still set to 1.
        if (mBass == 0) {
            bassController.setProgress(1);
        } else {
            bassController.setProgress(mBass);
        }
        if (m3D == 0) {
            controller3D.setProgress(1);
        } else {
            controller3D.setProgress(m3D);
        }
    }

    @Override
    public void setPresetNames(ArrayList<String> mArrayList) {
        // Items stay in the presenter's order, which is the equalizer's preset index order, so a
        // spinner position is a preset number.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, mArrayList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPreset.setAdapter(adapter);
        spinnerPreset.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                try {
                    // The selected item's text is black on the default theme and white otherwise;
                    // any failure, such as a selected view that is not a TextView, is caught and
                    // printed.
                    if (ThemeColors.getInstance().getThemeName().equals("theme_default")) {
                        ((TextView) spinnerPreset.getSelectedView()).setTextColor(Color.BLACK);
                    } else {
                        ((TextView) spinnerPreset.getSelectedView()).setTextColor(Color.WHITE);
                    }
                    // The chosen preset is applied only in preset mode, when preset.isEnabled() is
                    // false; in band mode a selection just changes the shown text.
                    if (!presenter.preset.isEnabled()) {
                        MusicNotificationController.equalizer.usePreset((short) position);
                        presenter.preset.setPreset((short) position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // On setup the spinner shows the saved preset in preset mode and item 0 in band mode; with
        // no saved preset no selection is made here.
        if (presenter.preset != null) {
            if (!presenter.preset.isEnabled()) {
                spinnerPreset.setSelection(presenter.preset.getPreset());
            } else {
                spinnerPreset.setSelection(0);
            }
        }
    }

    @Override
    public void setBandRange(final short max, final short min, short bandCount) {
        for (int i = 0; i < 5; i++) {
            // Copied into a final short so each listener keeps its own band index.
            final short band = (short) i;
            bandSeekBars.get(i).setMax(max - min);
            bandSeekBars.get(i).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Progress is mapped back to a level as min + progress, so progress 1800 with
                    // min -1500 sets 300. Android calls this listener for setProgress calls too,
                    // whenever the value changes.
                    MusicNotificationController.equalizer.setBandLevel(band, (short) (min + progress));
                    presenter.setPresetBandLevel(band, (short) (min + progress));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }
        // Runs after the listeners are attached, so restored levels also pass through them into
        // the equalizer and the preset.
        syncBandProgress();
    }

    @Override
    public void releasePresenter() {
        // Persists the preset, the bass strength and the reverb preset before the view is
        // detached.
        presenter.saveState();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSwipeEnableOrNot:
                // The mode is toggled before the ad call, which receives the app and full ad unit
                // ids from string resources, a counter key and two numbers.
                toggleBandMode();
                AdManager.showAdByCount(
                        getResources().getString(R.string.app_id),
                        getResources().getString(R.string.full_ads_unit_id),
                        getContext(),
                        "KEY_ADS_EQUAIOZER",
                        2,
                        2);
                break;
        }
    }

    /**
     * With no saved preset, the local inPresetMode flag stands in for the mode. That flag starts
     * false, so the first tap goes to preset mode, and it is not saved.
     */
    public void toggleBandMode() {
        try {
            // A saved preset holds the mode; with none, the local flag is used.
            if (presenter.preset != null) {
                if (presenter.preset.isEnabled()) {
                    // Band mode to preset mode: the switch shows off, the bars lock and the
                    // spinner unlocks.
                    presenter.preset.setEnabled(false);
                    imgSwipeEnableOrNot.setImageResource(R.drawable.switch_off_os11);
                    enablePresetControls();
                    // The spinner shows the saved preset, and the preset is applied here too:
                    // onItemSelected fires only when the spinner position changes.
                    spinnerPreset.setSelection(presenter.preset.getPreset());
                    MusicNotificationController.equalizer.usePreset((short) presenter.preset.getPreset());
                } else {
                    // Preset mode to band mode: resetting the spinner to 0 only changes the shown
                    // item, since onItemSelected applies presets only in preset mode.
                    presenter.preset.setEnabled(true);
                    imgSwipeEnableOrNot.setImageResource(R.drawable.switch_on_os11);
                    enableBandControls();
                    spinnerPreset.setSelection(0);
                }
            } else {
                if (!inPresetMode) {
                    imgSwipeEnableOrNot.setImageResource(R.drawable.switch_off_os11);
                    enablePresetControls();
                    inPresetMode = true;
                } else {
                    imgSwipeEnableOrNot.setImageResource(R.drawable.switch_on_os11);
                    enableBandControls();
                    spinnerPreset.setSelection(0);
                    inPresetMode = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBandModeOff() {
        // Called by the presenter's restoreState to show the saved mode without applying any
        // preset.
        imgSwipeEnableOrNot.setImageResource(R.drawable.switch_off_os11);
        enablePresetControls();
    }

    @Override
    public void onBandModeOn() {
        imgSwipeEnableOrNot.setImageResource(R.drawable.switch_on_os11);
        enableBandControls();
    }
}
