package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * There is no separate root field. getRoot returns leftPanel, and rightPanel is reachable only
 * through its own field.
 */
public final class DualPanelBinding implements ViewBinding {
    public final @NonNull RelativeLayout leftPanel;
    public final @NonNull RelativeLayout rightPanel;

    public DualPanelBinding(@NonNull RelativeLayout leftPanel, @NonNull RelativeLayout rightPanel) {
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }

    @Override
    public final @NonNull View getRoot() {
        return leftPanel;
    }
}
