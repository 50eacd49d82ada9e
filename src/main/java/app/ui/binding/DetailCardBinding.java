/*
 * Inflates or binds the order detail layout, keeping a typed reference to each of its fifteen
 * named child views plus the root. inflate always inflates detached and adds the view to the
 * parent itself, then hands off to bind. bind resolves every id through find, which throws as soon
 * as one is absent, so a returned binding has all its fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.evneren.gdlottos.R;
import com.evneren.gdlottos.common.view.CustomTextView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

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

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Parameters follow the lookup order used in bind rather than the field order, and several
     * neighbours share a type, so any reordering here must be mirrored there.
     */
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
        this.recyclerView = recyclerView;
    }

    /**
     * Inflating against a null parent means no container supplies layout params for the root and
     * nothing is attached.
     */
    public static @NonNull DetailCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull DetailCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation passes false even when attaching is requested, so layout params come from
        // parent but the view is added explicitly below; attachToParent true therefore needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast directly and so must be a LinearLayout; each child goes through find, whose
     * generic return type lets one helper feed every parameter type.
     */
    public static @NonNull DetailCardBinding bind(@NonNull View rootView) {
        return new DetailCardBinding((LinearLayout) rootView,
                find(rootView, R.id.odTextA), find(rootView, R.id.odCardA), find(rootView, R.id.odTextB),
                find(rootView, R.id.odCardB), find(rootView, R.id.odTextC), find(rootView, R.id.odLayoutA),
                find(rootView, R.id.odLayoutB), find(rootView, R.id.odTextD), find(rootView, R.id.odTextE),
                find(rootView, R.id.odRecyclerView), find(rootView, R.id.odIconImage), find(rootView, R.id.odTextF),
                find(rootView, R.id.odTextG), find(rootView, R.id.odLayoutC), find(rootView, R.id.odLayoutD));
    }

    /**
     * Returns the child with the given id or throws. The type is inferred at the call site, so a
     * view of the wrong class fails with a ClassCastException in bind, not here.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // The resource name is looked up only on failure, to make the message name the missing
            // id.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
