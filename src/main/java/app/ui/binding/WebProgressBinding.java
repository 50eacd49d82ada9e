/*
 * Holds a LinearLayout root with a ProgressBar and a WebView supplied by the caller. Nothing is
 * looked up here, and getRoot() returns the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WebProgressBinding implements ViewBinding {
    public final @NonNull LinearLayout rootLayout;
    public final @NonNull ProgressBar progressBar;
    public final @NonNull WebView webView;

    public WebProgressBinding(
            @NonNull LinearLayout root, @NonNull ProgressBar progressBar,
            @NonNull WebView webView) {
        // The constructor's root parameter is stored as rootLayout, the view that getRoot()
        // returns.
        this.rootLayout = root;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    public final @NonNull View getRoot() {
        return rootLayout;
    }
}
