/*
 * Inflates the provider picker's layout and looks up the provider list and the toolbar by ID. It
 * fails at once if either is missing, so the activity only ever gets a binding whose views are
 * present. The root stays private and is reached only through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottos.R;

/** Binding of the provider picker (SpinnerProviderPickerActivity): its toolbar and the providers' rows. */
public final class SpinnerProviderPickerBinding implements ViewBinding {
    /** The toolbar part, reached as toolbarLayout.toolbar. */
    public static final class ToolbarLayout {
        public final @NonNull Toolbar toolbar;

        /**
         * Package-private, so only this binding builds the holder.
         */
        ToolbarLayout(@NonNull Toolbar toolbar) {
            this.toolbar = toolbar;
        }
    }

    private final @NonNull LinearLayout rootView;
    public final @NonNull LinearLayout providerLayout;
    public final @NonNull ToolbarLayout toolbarLayout;

    /**
     * Private, so inflate is the only way to build a binding, and both views have been found.
     */
    private SpinnerProviderPickerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout providerLayout, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.providerLayout = providerLayout;
        this.toolbarLayout = new ToolbarLayout(toolbar);
    }

    public static @NonNull SpinnerProviderPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the caller must set or attach the
        // root itself.
        View root = inflater.inflate(R.layout.activity_spinner_provider_picker, null, false);
        LinearLayout providerLayout = ViewBindings.findChildViewById(root, R.id.providerLayout);
        Toolbar toolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
        if (providerLayout == null || toolbar == null) {
            // Names the first missing ID, checking providerLayout before toolbar; if both are
            // missing, only providerLayout is reported.
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(providerLayout == null ? R.id.providerLayout : R.id.toolbar));
        }
        return new SpinnerProviderPickerBinding((LinearLayout) root, providerLayout, toolbar);
    }

    @Override
    public @NonNull View getRoot() {
        return rootView;
    }
}
