/*
 * Inflates or binds the splash layout and requires its version text and progress bar, failing with
 * a NullPointerException that names the first missing id. Both inflate overloads end in bind,
 * which can also wrap a root inflated elsewhere. The constructor is private.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottos.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of the splash screen layout: the version text and the progress bar.
 */
public final class SplashScreenBinding implements ViewBinding {
    private final @NonNull LinearLayout rootView;
    public final @NonNull MaterialTextView updateText;
    public final @NonNull ProgressBar progressbar;

    private SplashScreenBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView updateText,
            @NonNull ProgressBar progressbar) {
        this.rootView = rootView;
        this.updateText = updateText;
        this.progressbar = progressbar;
    }

    /**
     * Passes a null parent, so no layout params from a parent are applied and the view stays
     * detached.
     */
    public static @NonNull SplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull SplashScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
        // A true attachToParent requires a non-null parent; the view is attached before bind
        // checks its children.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull SplashScreenBinding bind(@NonNull View rootView) {
        // Checked in order, updateText then progressbar; id always holds the id of the last
        // lookup, which is the one that failed when control reaches the throw.
        int id = R.id.updateText;
        MaterialTextView updateText = ViewBindings.findChildViewById(rootView, id);
        if (updateText != null) {
            id = R.id.progressbar;
            ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
            if (progressbar != null) {
                return new SplashScreenBinding((LinearLayout) rootView, updateText, progressbar);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }
}
