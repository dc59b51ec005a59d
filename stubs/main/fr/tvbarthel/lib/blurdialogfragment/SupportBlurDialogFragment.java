// Stand-in for the BlurDialogFragment library's SupportBlurDialogFragment (not served by any
// registry): a support DialogFragment whose window dims what lies behind it instead of blurring it.
package fr.tvbarthel.lib.blurdialogfragment;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.view.WindowManager;

public class SupportBlurDialogFragment extends DialogFragment {
    private static final float DIM_AMOUNT = 0.5f;

    /** Down-scale factor of the background snapshot (kept for subclasses; not used by the dim). */
    protected float getDownScaleFactor() {
        return 4.0f;
    }

    /** Blur radius of the background (kept for subclasses; not used by the dim). */
    protected int getBlurRadius() {
        return 8;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(DIM_AMOUNT);
        }
    }
}
