package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
/** Binding for list of three icon rows. */
public final class IconListBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final LinearLayout thirdRow;

    @NonNull
    public final ImageView thirdIcon;

    /**
     * Rows and icons alternate in the parameter list: row, icon, row, icon, row, icon. Same-typed
     * arguments in the wrong order still compile but bind the wrong view.
     */
    public IconListBinding(
            @NonNull LinearLayout root,
            @NonNull LinearLayout firstRow,
            @NonNull ImageView firstIcon,
            @NonNull LinearLayout secondRow,
            @NonNull ImageView secondIcon,
            @NonNull LinearLayout thirdRow,
            @NonNull ImageView thirdIcon) {
        this.root = root;
        this.firstRow = firstRow;
        this.firstIcon = firstIcon;
        this.secondRow = secondRow;
        this.secondIcon = secondIcon;
        this.thirdRow = thirdRow;
        this.thirdIcon = thirdIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
