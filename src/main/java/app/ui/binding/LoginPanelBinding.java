/*
 * Binds a panel of three cards around a login button from an existing view tree; it has no inflate
 * of its own. bind looks up the four children one at a time, and each lookup runs only if the
 * previous one succeeded. A local keeps the id of the current lookup, so the single throw at the
 * end names the view that was missing. SubmitFormBinding calls bind on its included panel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binding for login panel with three cards and a login button. */
public final class LoginPanelBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MaterialCardView topCard;

    @NonNull
    public final LoginButton loginButton;

    @NonNull
    public final MaterialCardView bottomCard;

    @NonNull
    public final MaterialCardView footerCard;

    public LoginPanelBinding(
            @NonNull LinearLayout root,
            @NonNull MaterialCardView topCard,
            @NonNull LoginButton loginButton,
            @NonNull MaterialCardView bottomCard,
            @NonNull MaterialCardView footerCard) {
        this.root = root;
        this.topCard = topCard;
        this.loginButton = loginButton;
        this.bottomCard = bottomCard;
        this.footerCard = footerCard;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static LoginPanelBinding bind(@NonNull View view) {
        // id of the view being looked up, reported if it is missing
        int id = 2131231144;
        // These are raw resource id integers rather than R references. Each literal appears twice,
        // once assigned to id for the error message and once in the lookup, so the two must change
        // together.
        MaterialCardView topCard = (MaterialCardView) ViewBindings.findChildViewById(view, 2131231144);
        if (topCard != null) {
            id = 2131231145;
            LoginButton loginButton = (LoginButton) ViewBindings.findChildViewById(view, 2131231145);
            if (loginButton != null) {
                id = 2131231189;
                MaterialCardView bottomCard = (MaterialCardView) ViewBindings.findChildViewById(view, 2131231189);
                if (bottomCard != null) {
                    id = 2131231828;
                    MaterialCardView footerCard = (MaterialCardView) ViewBindings.findChildViewById(view, 2131231828);
                    if (footerCard != null) {
                        // Reached only when all four lookups have succeeded; the cast requires the
                        // panel root to be a LinearLayout.
                        return new LoginPanelBinding((LinearLayout) view, topCard, loginButton, bottomCard, footerCard);
                    }
                }
            }
        }
        // id still holds the value set just before the failed lookup. For example, if loginButton
        // is missing, id is the second literal and the message names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
