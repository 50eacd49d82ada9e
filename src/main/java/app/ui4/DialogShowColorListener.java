/*
 * Recolors the negative and positive buttons of an alert dialog when it is shown, using one color
 * resource resolved through the activity's context provider. The dialog and activity are fixed at
 * construction, and the lookup runs on each show, after the dialog's buttons exist.
 */
package app.ui4;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.evneren.gdlottos.base.BaseWebViewActivity;

import androidx.core.content.ContextCompat;

/**
 * Colors both dialog buttons with a color resolved from the activity's context.
 */
public final class DialogShowColorListener implements DialogInterface.OnShowListener
{
    public final BaseWebViewActivity activity;

    public final AlertDialog dialog;

    public DialogShowColorListener(AlertDialog dialog, BaseWebViewActivity activity) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // The color is looked up on every show rather than cached, so it uses whatever context the
        // provider holds at that moment.
        int color = ContextCompat.getColor(activity.getContextProvider().context, 2131034163);

        AlertDialog dialog = this.dialog;

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
    }
}
