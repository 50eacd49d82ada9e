/*
 * Inflates the web sheet and binds its four children in one static call. The ID table is walked
 * and each view is checked, then all four are cast into the private constructor. There is no
 * separate bind for a root that already exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottos.R;

/**
 * Binding of the bottom web sheet (fragment_web_dialog): the web page with its progress bar, the
 * don't-show-again check box and the close icon.
 */
public final class FragmentWebDialogBinding implements ViewBinding {
    public final @NonNull LinearLayout rootView;
    public final @NonNull ProgressBar progressBar;
    public final @NonNull WebView webView;
    public final @NonNull CheckBox checkBox;
    public final @NonNull ImageView closeImageView;

    private FragmentWebDialogBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
            @NonNull WebView webView, @NonNull CheckBox checkBox, @NonNull ImageView closeImageView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.webView = webView;
        this.checkBox = checkBox;
        this.closeImageView = closeImageView;
    }

    public static @NonNull FragmentWebDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false and added by hand when requested, so the binding always
        // wraps the sheet's own root. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_web_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The order is fixed as progress bar, web view, check box, close icon, matching v[0] to
        // v[3] in the constructor call below. An ID out of place yields a ClassCastException
        // there.
        int[] ids = {R.id.webDialogProgressBar, R.id.webDialogWebView, R.id.webDialogCheckBox, R.id.webDialogCloseImageView};
        View[] v = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            v[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (v[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // Casts happen only after every lookup has succeeded, so an absent view shows as
        // NullPointerException, and a view of the wrong type as ClassCastException.
        return new FragmentWebDialogBinding((LinearLayout) root, (ProgressBar) v[0], (WebView) v[1],
                (CheckBox) v[2], (ImageView) v[3]);
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }
}
