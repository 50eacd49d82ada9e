/*
 * Recolors the positive and negative buttons of an alert dialog with one color resource once the
 * dialog is shown, reading the color through the activity's resources. The positive button is used
 * directly, while the negative one is checked for null first.
 */
package app.ui4;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evneren.gdlottos.base.BaseWebViewActivity;

/**
 * Colors the dialog's positive and negative buttons once it is shown.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener
{
    public final AlertDialog dialog;

    public final BaseWebViewActivity activity;

    public DialogShowListener(AlertDialog dialog, BaseWebViewActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // positive btn color
        TextView positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        BaseWebViewActivity activity = this.activity;
        positiveButton.setTextColor(activity.getResources().getColor(2131034163));
        // negative btn color
        TextView negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        // getButton returns null when the dialog was built without that button, so in that case
        // the negative button is skipped and only the positive one is recolored.
        if (negativeButton != null) {
            negativeButton.setTextColor(activity.getResources().getColor(2131034163));
        }
    }
}
