// Stand-in for the exit dialog library the code names a.a.a_2 (not served by any registry): asks,
// under the app's name and icon, whether to leave; choosing Exit closes the activity.
package a.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class a_2 extends AlertDialog {
    private final Activity activity;
    private boolean exitChosen;

    /** message may be empty: then the dialog asks whether to leave the named app. */
    public a_2(Activity activity, String message, String appName, int iconRes) {
        super(activity);
        this.activity = activity;
        setTitle(appName);
        setIcon(iconRes);
        setMessage(message == null || message.isEmpty() ? "Exit " + appName + "?" : message);
        setButton(BUTTON_POSITIVE, "Exit", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exitChosen = true;
                a_2.this.activity.finish();
            }
        });
        setButton(BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), (OnClickListener) null);
    }

    /** True once the user chose to exit, so a further back press leaves at once. */
    public boolean a() {
        return exitChosen;
    }
}
