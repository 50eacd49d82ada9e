/*
 * Holds direct references to the views of a button row: a RelativeLayout root, an AppCompatButton,
 * an icon on each side and a message text. It does no inflation or lookup itself. Callers find the
 * views first and pass them to the constructor, and getRoot returns the root so the row can be
 * shown or attached.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBinding;
/** Binding for action button with icons. */
public final class ActionButtonBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ImageView rightIcon;

    /**
     * leftIcon and rightIcon are both ImageView, so passing them in swapped order still compiles.
     */
    public ActionButtonBinding(
            @NonNull RelativeLayout root,
            @NonNull AppCompatButton actionButton,
            @NonNull ImageView leftIcon,
            @NonNull TextView messageText,
            @NonNull ImageView rightIcon) {
        this.root = root;
        this.actionButton = actionButton;
        this.leftIcon = leftIcon;
        this.messageText = messageText;
        this.rightIcon = rightIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
