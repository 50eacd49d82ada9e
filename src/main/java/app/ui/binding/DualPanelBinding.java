/*
 * Binds a RelativeLayout root together with a RelativeLayout child found by R.id.rightPanel.
 * bind() treats the view it is given as both the left panel and the root. It throws a
 * NullPointerException naming rightPanel if that child is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottos.R;

public final class DualPanelBinding implements ViewBinding {
    public final @NonNull RelativeLayout leftPanel;
    public final @NonNull RelativeLayout rightPanel;

    public DualPanelBinding(@NonNull RelativeLayout leftPanel, @NonNull RelativeLayout rightPanel) {
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }

    @Override
    public final @NonNull View getRoot() {
        // leftPanel is the view passed to bind(), so it doubles as the root and contains
        // rightPanel.
        return leftPanel;
    }

    /** The main screen's drawer button (the settings entry). */
    public @NonNull RelativeLayout getDrawerLayout() {
        return rightPanel;
    }

    public static @NonNull DualPanelBinding bind(@NonNull View root) {
        RelativeLayout rightPanel = ViewBindings.findChildViewById(root, R.id.rightPanel);
        if (rightPanel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.rightPanel)));
        }
        // The root is cast only after the child is found. A missing rightPanel is therefore
        // reported by its id before any ClassCastException for a root that is not a
        // RelativeLayout.
        return new DualPanelBinding((RelativeLayout) root, rightPanel);
    }
}
