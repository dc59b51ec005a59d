// Stand-in for the blur dialog fragment library the code names b.a.a.a.e (not served by any
// registry): a support DialogFragment whose window dims what lies behind it instead of blurring it.
package b.a.a.a;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.view.WindowManager;

public class e extends DialogFragment {
    private static final float DIM_AMOUNT = 0.5f;

    /** Down-scale factor of the background snapshot (kept for subclasses; not used by the dim). */
    protected float b() {
        return 4.0f;
    }

    /** Blur radius of the background (kept for subclasses; not used by the dim). */
    protected int c() {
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
