/*
 * Inflates or binds the picker layout, requires its list and toolbar to exist, and wraps the
 * toolbar in a small holder. inflate delegates to bind, which also works on a root that is already
 * inflated. Both toolbarLayout and header point to the same holder object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottos.R;

/** Binding of the spinner picker screen: its toolbar and the list of entries. */
public final class SpinnerPickerBinding implements ViewBinding {
    /** The toolbar part, reached as toolbarLayout.toolbar (header is the same part). */
    public static final class ToolbarLayout {
        public final @NonNull Toolbar toolbar;

        /**
         * Package-private, so only code in this package can create holders.
         */
        ToolbarLayout(@NonNull Toolbar toolbar) {
            this.toolbar = toolbar;
        }
    }

    private final @NonNull LinearLayout rootView;
    public final @NonNull RecyclerView rvForm;
    public final @NonNull ToolbarLayout toolbarLayout;
    public final @NonNull ToolbarLayout header;

    private SpinnerPickerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvForm, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.rvForm = rvForm;
        this.toolbarLayout = new ToolbarLayout(toolbar);
        // An alias, not a copy: changes made through header or toolbarLayout affect the same
        // Toolbar.
        this.header = toolbarLayout;
    }

    public static @NonNull SpinnerPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot apply the root's layout params from the XML, and the
        // root is not attached.
        return inflate(inflater, null, false);
    }

    public static @NonNull SpinnerPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_spinner_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull SpinnerPickerBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so when a lookup fails the thrown message names
        // exactly that id: rvForm if the list is missing, otherwise toolbar.
        int id = R.id.rvForm;
        RecyclerView rvForm = ViewBindings.findChildViewById(rootView, id);
        if (rvForm != null) {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                // The cast requires the root to be a LinearLayout.
                return new SpinnerPickerBinding((LinearLayout) rootView, rvForm, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }
}
