package app.ui4;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import kotlin.jvm.functions.Function0;

/**
 * Dialog click listener that either invokes a callback or lets an SSL error handler proceed.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener
{
    public final int kind;
    public final Object target;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                ((Function0)this.target).invoke();
                break;
            default:
                ((SslErrorHandler)target).proceed();
                break;
        }
    }
}
