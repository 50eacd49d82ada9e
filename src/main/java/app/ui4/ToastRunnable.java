/*
 * Delivers a message for a screen fragment. Kind 0 hands it to the fragment's postMessage, and any
 * other kind shows it as a short Toast.
 */
package app.ui4;

import android.widget.Toast;

public final class ToastRunnable implements Runnable
{
    public final int kind;

    public final BaseScreenFragment fragment;

    public final String message;

    public ToastRunnable(BaseScreenFragment fragment, String message, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                fragment.postMessage(message);
                break;

            default:
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity when this runs.
                Toast.makeText(fragment.requireActivity(), message, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
