/*
 * Asks whether to switch to a chosen theme and, on confirm, saves the theme name and restarts the
 * host activity. The constructor builds the untitled content view, binds it, keeps the activity
 * and theme name, wires the buttons and colours the texts. The layout uses the same view ids as
 * the delete dialog. Cancel and the touch area only dismiss, and onCreate makes the window
 * transparent and full-screen.
 */
package com.pelnotra.imusicos11.phone8.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnotra.imusicos11.phone8.R;
import com.pelnotra.imusicos11.phone8.theme.ThemeColors;
import com.pelnotra.imusicos11.phone8.store.PlaylistStore;

public class CustomDialogReloadOS11 extends Dialog {
    @BindView(R.id.relative_delete)
    RelativeLayout relativeDelete;
    @BindView(R.id.txt_cancel_dialog)
    TextView txtCancelDialog;
    @BindView(R.id.relative_blur)
    RelativeLayout relativeBackground;
    @BindView(R.id.txt_delete)
    TextView txtDelete;
    @BindView(R.id.relative_touch)
    RelativeLayout rlTouch;
    @BindView(R.id.view_1)
    View view;

    private Activity activity;
    private String theme;

    public CustomDialogReloadOS11(Activity activity, String theme) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_reload_os11);
        ButterKnife.bind(this);
        this.activity = activity;
        this.theme = theme;
        setClickListeners();
        applyFonts();
    }

    private void applyFonts() {
        ThemeColors.getInstance().applySecondaryTextColor(txtCancelDialog);
        ThemeColors.getInstance().applySecondaryTextColor(txtDelete);
    }

    private void setClickListeners() {
        relativeDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The theme name is stored under "KEY_THEME_SELECT" in PlaylistStore's
                // preferences; apply() updates the in-memory value at once and writes to disk
                // later, so the relaunched activity reads the new value.
                PlaylistStore.getInstance(activity).preferences.edit().putString("KEY_THEME_SELECT", theme).apply();
                // Finishing the activity and then starting its own intent replaces the screen with
                // a new instance created from that same intent.
                activity.finish();
                activity.startActivity(activity.getIntent());
                dismiss();
            }
        });

        txtCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        rlTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Transparent and full-screen, so the layout draws its own backdrop across the whole
        // screen.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
