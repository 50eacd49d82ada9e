/*
 * Wraps a lone LinearLayout with no child references, so a layout with nothing to look up still
 * satisfies ViewBinding through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
public final class RootLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    public RootLayoutBinding(@NonNull LinearLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
