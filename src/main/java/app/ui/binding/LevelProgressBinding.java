/*
 * Holds the page's scroll root, level image, title and six stage rows as passed in. The
 * constructor parameters list the rows in the order row4, row3, row0, row5, row2, row1, not by
 * stage, so a caller passing views by position must match that order or the rows get swapped
 * without any error. getRoot returns the NestedScrollView as a plain View.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of the level progress page (layout fragment_level_progress): the level icon and title,
 * and one row per stage 0 to 5. LevelProgressFragment looks the views up and passes them in.
 */
public final class LevelProgressBinding implements ViewBinding {
    public final @NonNull NestedScrollView root;
    public final @NonNull SimpleDraweeView image;
    public final @NonNull LinearLayout row4;
    public final @NonNull LinearLayout row3;
    public final @NonNull LinearLayout row0;
    public final @NonNull LinearLayout row5;
    public final @NonNull LinearLayout row2;
    public final @NonNull LinearLayout row1;
    public final @NonNull MaterialTextView titleText;

    /**
     * Each rowN field receives the parameter of the same name; for example, row0 is the fifth
     * argument and row5 the sixth.
     */
    public LevelProgressBinding(@NonNull NestedScrollView root, @NonNull SimpleDraweeView image,
            @NonNull LinearLayout row4, @NonNull LinearLayout row3, @NonNull LinearLayout row0,
            @NonNull LinearLayout row5, @NonNull LinearLayout row2, @NonNull LinearLayout row1,
            @NonNull MaterialTextView titleText) {
        this.root = root;
        this.image = image;
        this.row4 = row4;
        this.row3 = row3;
        this.row0 = row0;
        this.row5 = row5;
        this.row2 = row2;
        this.row1 = row1;
        this.titleText = titleText;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }
}
