package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds five dividers, five icons, five texts, six layouts and one nested binding. The letter
 * suffixes do not line up across these groups.
 */
public final class ItemListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final View dividerA;

    @NonNull
    public final View dividerB;

    @NonNull
    public final View dividerC;

    @NonNull
    public final View dividerD;

    @NonNull
    public final View dividerE;

    @NonNull
    public final DualPanelBinding itemBinding;

    @NonNull
    public final ConstraintLayout layoutA;

    @NonNull
    public final ConstraintLayout layoutB;

    @NonNull
    public final ConstraintLayout layoutC;

    @NonNull
    public final ConstraintLayout layoutD;

    @NonNull
    public final ConstraintLayout layoutE;

    @NonNull
    public final ConstraintLayout layoutF;

    @NonNull
    public final ImageView iconA;

    @NonNull
    public final ImageView iconB;

    @NonNull
    public final ImageView iconC;

    @NonNull
    public final ImageView iconD;

    @NonNull
    public final ImageView iconE;

    @NonNull
    public final TextView textA;

    @NonNull
    public final TextView textB;

    @NonNull
    public final TextView textC;

    @NonNull
    public final TextView textD;

    @NonNull
    public final TextView textE;

    /**
     * Up to B, each group arrives as divider, icon, layout, text with matching letters. After
     * that, layoutC arrives alone, and layout letters run one ahead of the rest. For example,
     * dividerC, iconC and textC come with layoutD, and textE comes with layoutF. Same-typed
     * arguments swap without a compile error.
     */
    public ItemListBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull View dividerA,
            @NonNull ImageView iconA,
            @NonNull ConstraintLayout layoutA,
            @NonNull TextView textA,
            @NonNull View dividerB,
            @NonNull ImageView iconB,
            @NonNull ConstraintLayout layoutB,
            @NonNull TextView textB,
            @NonNull ConstraintLayout layoutC,
            @NonNull View dividerC,
            @NonNull ImageView iconC,
            @NonNull ConstraintLayout layoutD,
            @NonNull TextView textC,
            @NonNull View dividerD,
            @NonNull ImageView iconD,
            @NonNull ConstraintLayout layoutE,
            @NonNull TextView textD,
            @NonNull DualPanelBinding itemBinding,
            @NonNull View dividerE,
            @NonNull ImageView iconE,
            @NonNull ConstraintLayout layoutF,
            @NonNull TextView textE
    ) {
        this.rootLayout = rootLayout;
        this.dividerA = dividerA;
        this.dividerB = dividerB;
        this.dividerC = dividerC;
        this.dividerD = dividerD;
        this.dividerE = dividerE;
        // A nested binding, reached through this field. None of its views are copied onto this
        // class.
        this.itemBinding = itemBinding;
        this.layoutA = layoutA;
        this.layoutB = layoutB;
        this.layoutC = layoutC;
        this.layoutD = layoutD;
        this.layoutE = layoutE;
        this.layoutF = layoutF;
        this.iconA = iconA;
        this.iconB = iconB;
        this.iconC = iconC;
        this.iconD = iconD;
        this.iconE = iconE;
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
        this.textD = textD;
        this.textE = textE;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
