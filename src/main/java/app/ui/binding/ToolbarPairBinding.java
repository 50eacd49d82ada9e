/*
 * Holds a MaterialToolbar root and a second MaterialToolbar field, both passed in by the caller;
 * getRoot returns the first.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
/** Binding that references two MaterialToolbar instances. */
public final class ToolbarPairBinding implements ViewBinding {

    @NonNull
    public final MaterialToolbar root;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Both parameters share one type, so passing them in swapped order compiles. Only root is what
     * getRoot returns.
     */
    public ToolbarPairBinding(
            @NonNull MaterialToolbar root,
            @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
