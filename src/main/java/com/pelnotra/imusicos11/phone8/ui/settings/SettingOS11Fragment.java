/*
 * Runs the settings screen: it loads four on/off preferences from PlaylistStore's shared
 * preferences, draws each as a switch image, tints the views through ThemeColors and sends every
 * row tap to a single onClick switch. Three toggles (disconnect, connect, headset) flip and save
 * at once. The lock-screen toggle saves an "on" value only once drawing over other apps is
 * allowed, which may take a round trip through a dialog, the system settings screen and
 * onActivityResult. The other rows open the policy link, the store rating page, the theme fragment
 * or an email chooser. setupViews assigns hostActivity, which every click, permission and result
 * path then dereferences.
 */
package com.pelnotra.imusicos11.phone8.ui.settings;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;
import com.pelnotra.imusicos11.phone8.store.PlaylistStore;
import com.pelnotra.imusicos11.phone8.ui.BaseFragment;
import com.pelnotra.imusicos11.phone8.ui.main.MainOS11Activity;
import com.pelnotra.imusicos11.phone8.ui.themes.ThemeFragment;

/**
 * Acts as the click listener for all of its own rows, so onClick tells them apart by view id
 * rather than by separate listener objects.
 */
public class SettingOS11Fragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.txt_policy)
    TextView txtPolicy;

    @BindView(R.id.txt_lock)
    TextView txtLock;

    @BindView(R.id.txt_select_theme)
    TextView txtSelect;

    @BindView(R.id.txt_rate)
    TextView txtRate;

    @BindView(R.id.txt_feed_back)
    TextView txtFeedBack;

    @BindView(R.id.relative_policy)
    RelativeLayout relativePolicy;

    @BindView(R.id.relative_select_theme)
    RelativeLayout relativeSelectTheme;

    @BindView(R.id.relative_rate_us)
    RelativeLayout relativeRate;

    @BindView(R.id.relative_feed_back)
    RelativeLayout relativeFeedBack;

    @BindView(R.id.relative_lock_screen)
    RelativeLayout relativeLockScreen;

    @BindView(R.id.relative_dis)
    RelativeLayout relativeDisConnect;

    @BindView(R.id.relative_head)
    RelativeLayout relativeHead;

    @BindView(R.id.txt_head)
    TextView txtHead;

    @BindView(R.id.img_head_enable)
    ImageView imgHeadEnable;

    @BindView(R.id.relative_con)
    RelativeLayout relativeConnect;

    @BindView(R.id.img_lock_enable)
    ImageView imageLockEnable;

    @BindView(R.id.txt_dis)
    TextView txtDisconnect;

    @BindView(R.id.txt_con)
    TextView txtConnect;

    @BindView(R.id.img_dis_enable)
    ImageView imageDis;

    @BindView(R.id.img_con_enable)
    ImageView imageCon;

    @BindView(R.id.relative_background)
    RelativeLayout relativeBackground;

    @BindView(R.id.space_1)
    RelativeLayout space1;

    @BindView(R.id.space_2)
    RelativeLayout space2;

    @BindView(R.id.space_3)
    RelativeLayout space3;

    @BindView(R.id.view_1)
    View view1;

    @BindView(R.id.view_2)
    View view2;

    @BindView(R.id.view_3)
    View view3;

    @BindView(R.id.view_4)
    View view4;

    @BindView(R.id.view_5)
    View view5;

    @BindView(R.id.view_6)
    View view6;

    @BindView(R.id.view_7)
    View view7;

    @BindView(R.id.txt_title_settings)
    TextView txtTitleSettings;

    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    /**
     * In-memory copies of the four saved switches; lockScreenEnabled can be true while the saved
     * value is still false, for as long as the overlay permission is pending.
     */
    private boolean lockScreenEnabled;
    private boolean disconnectEnabled;
    private boolean connectEnabled;
    private boolean headsetEnabled;

    /**
     * Picks the on or off drawable from the flag, so the image always follows whatever value the
     * caller passes, saved or not.
     */
    private void setSwitchImage(ImageView imageView, boolean switchEnabled) {
        if (switchEnabled) {
            imageView.setImageResource(R.drawable.switch_on_os11);
        } else {
            imageView.setImageResource(R.drawable.switch_off_os11);
        }
    }

    /**
     * Any failure to start the viewer, such as no app handling the URI or a malformed link, is
     * caught and only printed, so a tap on the row then does nothing visible.
     */
    private void openUrl(String url) {
        try {
            Uri webpage = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SettingOS11Fragment newInstance() {
        return new SettingOS11Fragment();
    }


    /**
     * Tries the market: scheme first, which opens an installed store app; if nothing handles it,
     * the ActivityNotFoundException falls through to the https page for the same package id, and
     * that second start is not caught.
     */
    private void rateApp() {
        final String appPackageName = hostActivity.getPackageName();

        try {
            hostActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            hostActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * ButterKnife.bind returns the generated SettingOS11Fragment_ViewBinding, whose unbind() later
     * clears every field bound here.
     */
    @Override
    public Unbinder bindViews(View view) {
        return ButterKnife.bind(this, view);
    }

    /**
     * Set in setupViews and read by onClick, rateApp, requestOverlayPermission and
     * onActivityResult, so those paths assume setupViews has already run.
     */
    private FragmentActivity hostActivity;

    @Override
    public void setupViews() {
        hostActivity = getActivity();
        // The lock screen defaults to off when nothing is saved, while disconnect, connect and
        // headset default to on.
        lockScreenEnabled = PlaylistStore.getInstance(getContext()).preferences.getBoolean("KEY_VALUE_LOCK_SCREEN", false);
        disconnectEnabled = PlaylistStore.getInstance(getContext()).preferences.getBoolean("KEY_VALUE_DISCONNECT", true);
        connectEnabled = PlaylistStore.getInstance(getContext()).preferences.getBoolean("KEY_VALUE_CONNECT", true);
        headsetEnabled = PlaylistStore.getInstance(getContext()).preferences.getBoolean("KEY_VALUE_HEADSET", true);
        setSwitchImage(imageLockEnable, lockScreenEnabled);
        setSwitchImage(imageDis, disconnectEnabled);
        setSwitchImage(imageCon, connectEnabled);
        setSwitchImage(imgHeadEnable, headsetEnabled);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void setupListeners() {
        // Only applies theme colours; the click listeners themselves are attached in observeData.
        ThemeColors.getInstance().applyBackgroundColor(relativeBackground);
        ThemeColors.getInstance().applyTextColor(txtConnect);
        ThemeColors.getInstance().applyTextColor(txtDisconnect);
        ThemeColors.getInstance().applyTextColor(txtFeedBack);
        ThemeColors.getInstance().applyTextColor(txtHead);
        ThemeColors.getInstance().applyTextColor(txtLock);
        ThemeColors.getInstance().applyTextColor(txtPolicy);
        ThemeColors.getInstance().applyTextColor(txtRate);
        ThemeColors.getInstance().applyTextColor(txtSelect);
        ThemeColors.getInstance().applyTextColor(txtTitleSettings);
        ThemeColors.getInstance().applyAccentBackground(space1);
        ThemeColors.getInstance().applyAccentBackground(space2);
        ThemeColors.getInstance().applyAccentBackground(space3);
        ThemeColors.getInstance().applyAltBackground(view1);
        ThemeColors.getInstance().applyAltBackground(view2);
        ThemeColors.getInstance().applyAltBackground(view3);
        ThemeColors.getInstance().applyAltBackground(view4);
        ThemeColors.getInstance().applyAltBackground(view5);
        ThemeColors.getInstance().applyAltBackground(view6);
        ThemeColors.getInstance().applyAltBackground(view7);

    }

    @Override
    public void loadInitialData() {

    }

    @Override
    public void observeData() {
        // All eight rows share this fragment as listener, so each id needs a matching case in
        // onClick or its taps are ignored.
        relativeSelectTheme.setOnClickListener(this);
        relativePolicy.setOnClickListener(this);
        relativeRate.setOnClickListener(this);
        relativeFeedBack.setOnClickListener(this);
        relativeLockScreen.setOnClickListener(this);
        relativeDisConnect.setOnClickListener(this);
        relativeConnect.setOnClickListener(this);
        relativeHead.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_settings_os11;
    }

    /**
     * Tags the overlay settings request so that onActivityResult can tell its result apart from
     * other results reaching this fragment.
     */
    private int overlayRequestCode = 321;

    public void requestOverlayPermission() {
        // Overlay permission is granted at runtime only from API 23 (M) onward, so only there is
        // it checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(hostActivity)) {
                // The dialog is built on the first request and kept in permissionDialog, so later
                // requests show the same instance again.
                if (permissionDialog == null)
                    permissionDialog = new android.support.v7.app.AlertDialog.Builder(new ContextThemeWrapper(hostActivity, R.style.myDialog))
                            .setTitle(R.string.notification)
                            .setMessage(R.string.permision_draw)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    try {
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                                Uri.parse("package:" + hostActivity.getPackageName()));
                                        // Started from the fragment, so the result comes back to
                                        // this fragment's onActivityResult with
                                        // overlayRequestCode; if the settings screen cannot be
                                        // opened, the exception is swallowed and nothing is saved.
                                        startActivityForResult(intent, overlayRequestCode);
                                    } catch (Exception e) {
                                    }
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    }, 1000);
                                }
                            })
                            .create();
                permissionDialog.show();
            } else {
                // Permission is already held, so the true value set by onClick is shown and saved
                // straight away.
                setSwitchImage(imageLockEnable, lockScreenEnabled);
                PlaylistStore.getInstance(hostActivity).preferences.edit().putBoolean("KEY_VALUE_LOCK_SCREEN", lockScreenEnabled).apply();
            }
        } else {
            // Below Android M the overlay permission is granted at install time
            setSwitchImage(imageLockEnable, lockScreenEnabled);
            PlaylistStore.getInstance(hostActivity).preferences.edit().putBoolean("KEY_VALUE_LOCK_SCREEN", lockScreenEnabled).apply();
        }
    }

    /**
     * Null until the first denied check; after that it is reused rather than rebuilt.
     */
    private android.support.v7.app.AlertDialog permissionDialog;

    @Override
    public void releasePresenter() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the overlay request is handled, and the permission is checked again instead of
        // trusting resultCode. For example, with a saved false the tap sets the field to true and
        // opens the dialog; Yes leads to settings, and if the user grants there, this saves true
        // and turns the image on. If the user declines, the saved value stays false and the image
        // stays off.
        if (requestCode == overlayRequestCode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(hostActivity)) {
                setSwitchImage(imageLockEnable, lockScreenEnabled);
                PlaylistStore.getInstance(hostActivity).preferences.edit().putBoolean("KEY_VALUE_LOCK_SCREEN", lockScreenEnabled).apply();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Ids that match no case, including the scroll view and plain text views, fall through
        // without effect.
        switch (view.getId()) {
            case R.id.relative_lock_screen:
                // Flipping the saved value happens before branching, so a request declined earlier
                // asks again. Turning on goes through the overlay check, while turning off needs
                // no permission and is saved at once.
                lockScreenEnabled = !PlaylistStore.getInstance(hostActivity).preferences.getBoolean("KEY_VALUE_LOCK_SCREEN", false);
                if (lockScreenEnabled) {
                    requestOverlayPermission();
                } else {
                    setSwitchImage(imageLockEnable, lockScreenEnabled);
                    PlaylistStore.getInstance(hostActivity).preferences.edit().putBoolean("KEY_VALUE_LOCK_SCREEN", lockScreenEnabled).apply();
                }
                break;

            case R.id.relative_policy:
                openUrl(getResources().getString(R.string.policy));
                break;
            case R.id.relative_select_theme:
                ((MainOS11Activity) hostActivity).pushFragment(ThemeFragment.newInstance(), "TAG_FRAGMENT_THEMES");
                break;
            case R.id.relative_rate_us:
                rateApp();
                break;
            case R.id.relative_feed_back:
                try {
                    // ACTION_SENDTO with a mailto URI limits the chooser to email apps, with
                    // subject and body filled in; any failure to start it is only printed.
                    Intent sendEmail = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", "feedback@mail.example", null));
                    sendEmail.putExtra(Intent.EXTRA_SUBJECT, "FeedBack Music");
                    sendEmail.putExtra(Intent.EXTRA_TEXT, "Body");
                    startActivity(Intent.createChooser(sendEmail, "Send email..."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.relative_dis:
                // Unlike the lock toggle, these three flip the in-memory field instead of
                // re-reading the preference, then update the image and save in the same step.
                disconnectEnabled = !disconnectEnabled;
                setSwitchImage(imageDis, disconnectEnabled);
                PlaylistStore.getInstance(hostActivity).preferences.edit().putBoolean("KEY_VALUE_DISCONNECT", disconnectEnabled).apply();
                break;
            case R.id.relative_con:
                connectEnabled = !connectEnabled;
                setSwitchImage(imageCon, connectEnabled);
                PlaylistStore.getInstance(hostActivity).preferences.edit().putBoolean("KEY_VALUE_CONNECT", connectEnabled).apply();
                break;
            case R.id.relative_head:
                headsetEnabled = !headsetEnabled;
                setSwitchImage(imgHeadEnable, headsetEnabled);
                PlaylistStore.getInstance(hostActivity).preferences.edit().putBoolean("KEY_VALUE_HEADSET", headsetEnabled).apply();

                break;
        }
    }
}
