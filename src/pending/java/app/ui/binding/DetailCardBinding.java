package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evneren.gdlottos.common.view.CustomTextView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Text fields mix two types. A, D, E, F and G are CustomTextView, while B and C are
 * MaterialTextView, so the letter alone does not tell the type.
 */
public final class DetailCardBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final MaterialCardView cardA;

    @NonNull
    public final MaterialCardView cardB;

    @NonNull
    public final LinearLayout layoutA;

    @NonNull
    public final LinearLayout layoutB;

    @NonNull
    public final CustomTextView textA;

    @NonNull
    public final CustomTextView textD;

    @NonNull
    public final CustomTextView textE;

    @NonNull
    public final CustomTextView textF;

    @NonNull
    public final CustomTextView textG;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout layoutC;

    @NonNull
    public final LinearLayout layoutD;

    @NonNull
    public final MaterialTextView textB;

    @NonNull
    public final MaterialTextView textC;

    // The recycler view is taken but not kept.
    public DetailCardBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull CustomTextView textA,
            @NonNull MaterialCardView cardA,
            @NonNull MaterialTextView textB,
            @NonNull MaterialCardView cardB,
            @NonNull MaterialTextView textC,
            @NonNull LinearLayout layoutA,
            @NonNull LinearLayout layoutB,
            @NonNull CustomTextView textD,
            @NonNull CustomTextView textE,
            @NonNull RecyclerView recyclerView,
            @NonNull ImageView iconImage,
            @NonNull CustomTextView textF,
            @NonNull CustomTextView textG,
            @NonNull LinearLayout layoutC,
            @NonNull LinearLayout layoutD
    ) {
        // Every kept argument is stored exactly once. The five LinearLayout arguments (root and A
        // to D) share a type and can be swapped without a compile error.
        this.rootLayout = rootLayout;
        this.cardA = cardA;
        this.cardB = cardB;
        this.layoutA = layoutA;
        this.layoutB = layoutB;
        this.textA = textA;
        this.textD = textD;
        this.textE = textE;
        this.textF = textF;
        this.textG = textG;
        this.iconImage = iconImage;
        this.layoutC = layoutC;
        this.layoutD = layoutD;
        this.textB = textB;
        this.textC = textC;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
