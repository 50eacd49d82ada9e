/*
 * Holds one text view and its LinearLayout root, so a message view can be passed around as a
 * single binding; the constructor stores both and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class MessageTextBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView messageText;

    public MessageTextBinding(@NonNull LinearLayout rootLayout, @NonNull TextView messageText) {
        this.rootLayout = rootLayout;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
