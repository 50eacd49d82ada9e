package app.ui4;

import android.content.DialogInterface;

import androidx.appcompat.app.e_2;

import com.evneren.gdlottos.base.BaseWebViewActivity;

import compat.ColorCompat;

/**
 * Colors both dialog buttons with a color resolved from the activity's context.
 */
public final class DialogShowColorListener implements DialogInterface.OnShowListener
{
    public final BaseWebViewActivity activity;

    public final e_2 dialog;

    public DialogShowColorListener(e_2 dialog, BaseWebViewActivity activity) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        int color = ColorCompat.getColor(activity.getContextProvider().context, 2131034163);

        e_2 dialog = this.dialog;

        dialog.f(DialogInterface.BUTTON_NEGATIVE).setTextColor(color);
        dialog.f(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
    }
}
