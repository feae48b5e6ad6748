package lantevex.gruppie.views;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class SMBDialogUtils {

    /** Asks the question; only OK calls the listener. */
    public static void showSMBDialogOKCancel(Context context, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Offers the items of an array; OK calls the listener, which reads the checked item. */
    public static void showSMBSingleChoiceDialog(Context context, int titleRes, int itemsRes, int checked,
                                                 DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setSingleChoiceItems(itemsRes, checked, null)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
