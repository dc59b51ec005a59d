/*
 * Styles a window's status and navigation bars through a Builder. newBuilder binds an activity's
 * window, the setters record three flags, and apply builds a helper and runs applyStatusBarStyle
 * once. That run first tries vendor-specific dark icon flags by reflection, then pads the target
 * view when the bar is translucent. Last it takes one platform path: the translucent window flag
 * on API 19 to 22, or system UI visibility flags on API 23 and later. Before API 19 only the
 * vendor attempt does anything.
 */
package com.pelnotra.imusicos11.phone8.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class StatusBarHelper {

    private final Window window;
    private final View targetView;
    /**
     * Read once when the helper is built, and used to choose the path in applyStatusBarStyle.
     */
    private final int sdkInt = Build.VERSION.SDK_INT;

    private final boolean lightStatusBar;
    private final boolean translucentStatusBar;
    private final boolean lightNavigationBar;

    private StatusBarHelper(Window window, boolean lightStatusBar, boolean translucentStatusBar,
                            boolean lightNavigationBar, View targetView) {
        this.lightStatusBar = lightStatusBar;
        this.translucentStatusBar = translucentStatusBar;
        this.window = window;
        this.lightNavigationBar = lightNavigationBar;
        this.targetView = targetView;
    }


    /**
     * Returns the platform status bar height in pixels, or 0 before API 19 or when the dimension
     * is not found.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;

        if (!StatusBarHelper.isPreKitKat()) {
            Context applicationContext = context.getApplicationContext();
            int resourceId = applicationContext.getResources().getIdentifier(
                    "status_bar_height", "dimen", "android");

            if (resourceId > 0) {
                result = applicationContext.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    public static Builder newBuilder(Activity activity) {
        return new Builder().bindActivity(activity);
    }

    /**
     * Posted so that it runs once the view is attached, when its layout params are set. It adds
     * the status bar height to both the top padding and the layout height, so the content keeps
     * its size below a translucent bar. For example, a view 168 px tall under a 72 px bar becomes
     * 240 px tall with 72 px more top padding. The height must be a fixed pixel value, and each
     * call adds the bar height again.
     */
    private void applyStatusBarPadding(final View view) {
        if (view == null || !translucentStatusBar || isPreKitKat())
            return;
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setPadding(
                        view.getPaddingLeft(),
                        view.getPaddingTop() + getStatusBarHeight(view.getContext()),
                        view.getPaddingRight(),
                        view.getPaddingBottom()
                );
                view.getLayoutParams().height += getStatusBarHeight(view.getContext());
            }
        });
    }

    /**
     * Reads the dark-mode flag from a vendor LayoutParams class and calls the window's
     * setExtraFlags(value, mask) with that flag as the mask. The flag is set when darkmode is true
     * and cleared when false. Where that class or method does not exist, it throws and the caller
     * moves on.
     */
    private void setMiuiDarkMode(boolean darkmode) throws
            ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        Class clazz = window.getClass();
        Class layoutparams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
        Field field = layoutparams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
        int darkModeFlag = field.getInt(layoutparams);
        Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
        extraFlagField.invoke(window, darkmode ? darkModeFlag : 0, darkModeFlag);
    }

    public static boolean isPreKitKat() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }

    /**
     * Any exception from the first attempt leads to the second, and a failure there is ignored, so
     * where neither vendor API exists this does nothing. Both attempts get lightStatusBar, which
     * asks for dark icons on a light bar.
     */
    private void applyVendorDarkMode() {
        try { // Flyme first, then MIUI
           setMeizuDarkMode(lightStatusBar);
        } catch (Exception e) {
            try {
                setMiuiDarkMode(lightStatusBar);
            } catch (Exception ignored) {}
        }
    }

    /**
     * Reads the icon flag from a vendor field on WindowManager.LayoutParams, then sets or clears
     * that bit in the meizuFlags field of the window's current attributes. Where those fields
     * don't exist, getDeclaredField throws NoSuchFieldException.
     */
    private void setMeizuDarkMode(boolean darkmode) throws ClassNotFoundException, IllegalAccessException,
            NoSuchFieldException {
        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        Class<?> layoutparamsCLass = Class.forName("android.view.WindowManager$LayoutParams");
        int iconflag = layoutparamsCLass.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON").getInt(windowLayoutParams);
        Field meizuflags = layoutparamsCLass.getDeclaredField("meizuFlags");
        meizuflags.setAccessible(true);
        int origin = meizuflags.getInt(windowLayoutParams);
        if (darkmode) {
            origin |= iconflag;
        } else {
            origin &= ~iconflag;
        }
        meizuflags.set(windowLayoutParams, origin);
    }

    private void applyStatusBarStyle() {
        applyVendorDarkMode();
        applyStatusBarPadding(targetView);
        // API 19 to 22 handle only the translucent status flag, while API 23 and later use system
        // UI flags, which can also request light status bar icons.
        if (sdkInt >= Build.VERSION_CODES.KITKAT && sdkInt < Build.VERSION_CODES.M) {
            applyKitKatTranslucency();
        } else if (sdkInt >= Build.VERSION_CODES.M) {
            applySystemUiFlags();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void applyKitKatTranslucency() {
       WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        if (translucentStatusBar) {
            localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags;
        } else {
            localLayoutParams.flags = (~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) & localLayoutParams.flags;
        }
        // The changed flags take effect only once the attributes are passed back through
        // setAttributes.
        window.setAttributes(localLayoutParams);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void applySystemUiFlags() {
        if (sdkInt >= Build.VERSION_CODES.M) {
            // Starts from the decor view's current flags so bits set elsewhere are kept; each
            // branch adds or removes only its own bits.
            int systemUi = window.getDecorView().getSystemUiVisibility();
            if (lightStatusBar) {
                systemUi |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                systemUi |= 0x80000000;
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                systemUi &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw under the status bar, which
            // is why applyStatusBarPadding pushes the target view down by the bar's height.
            if(translucentStatusBar) {
                // 透明状态栏
                systemUi |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            if (lightNavigationBar) {
                // Lays content out behind the navigation bar and makes that bar transparent.
                systemUi |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                window.setNavigationBarColor(Color.TRANSPARENT);
            }
            window.getDecorView().setSystemUiVisibility(systemUi);
        }
    }

    /**
     * Collects the options for one apply call. Each flag defaults to false, and each setter
     * returns the builder for chaining. bindActivity is private, so a builder comes only from
     * newBuilder, with its window already set.
     */
    public static final class Builder {

        private Window window;
        private boolean lightStatusBar = false;
        private boolean translucentStatusBar = false;
        private boolean lightNavigationBar = false;
        private View targetView;

        private Builder bindActivity(Activity activity) {
            this.window = activity.getWindow();
            return this;
        }

        public Builder setLightStatusBar(boolean lightStatusBar) {
            this.lightStatusBar = lightStatusBar;
            return this;
        }

        /**
         * Each call builds a new helper from the current flags and applies them to the window at
         * once; nothing is kept afterward.
         */
        public void apply() {
            new StatusBarHelper(window, lightStatusBar, translucentStatusBar,
                    lightNavigationBar, targetView).applyStatusBarStyle();
        }

        public Builder setTranslucentStatusBar(boolean translucentStatusBar) {
            this.translucentStatusBar = translucentStatusBar;
            return this;
        }

        public Builder setLightNavigationBar(boolean lightNavigationBar) {
            this.lightNavigationBar = lightNavigationBar;
            return this;
        }

    }
}
