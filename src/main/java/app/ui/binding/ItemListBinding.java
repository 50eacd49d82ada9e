/*
 * Binds the main screen layout: a header bound as its own DualPanelBinding, plus six tab layouts,
 * five of which also have a divider, an icon and a text. bind resolves all 22 ids in one loop and
 * fails on the first one absent, then casts each result by its array position into the
 * constructor. inflate adds the view to a parent itself before binding. The getters return the six
 * tab layouts by tab name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottos.R;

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

    /**
     * The header's own binding, built in bind from the headerLayout view.
     */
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
     * Argument order follows the ids array in bind, tab by tab as divider, icon, layout and text.
     * The live chat tab contributes only its layout, and the header binding sits between the
     * wallet and profile groups.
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

    // The tab names MainActivity uses for the layouts (see the constructor comment).
    public @NonNull ConstraintLayout getHomeLayout() { return layoutA; }
    public @NonNull ConstraintLayout getJoinNowLayout() { return layoutB; }
    /**
     * layoutC is the live chat layout, the one tab bound without a divider, icon or text.
     */
    public @NonNull ConstraintLayout getLiveChatLayout() { return layoutC; }
    public @NonNull ConstraintLayout getLoginLayout() { return layoutD; }
    public @NonNull ConstraintLayout getWalletLayout() { return layoutE; }
    public @NonNull ConstraintLayout getProfileLayout() { return layoutF; }

    public static @NonNull ItemListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container supplies layout params and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    public static @NonNull ItemListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; when attachToParent is true the root is added to
        // parent by hand, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull ItemListBinding bind(@NonNull View root) {
        // The order of these 22 ids is the contract with the constructor call below: the view at
        // index i is cast and passed in position i. For example, index 8 (liveChatLayout) becomes
        // layoutC, and index 17 (headerLayout) goes to DualPanelBinding.bind.
        int[] ids = {R.id.homeDivider, R.id.homeIcon, R.id.homeLayout, R.id.homeText,
                R.id.joinNowDivider, R.id.joinNowIcon, R.id.joinNowLayout, R.id.joinNowText,
                R.id.liveChatLayout, R.id.loginDivider, R.id.loginIcon, R.id.loginLayout, R.id.loginText,
                R.id.walletDivider, R.id.walletIcon, R.id.walletLayout, R.id.walletText, R.id.headerLayout,
                R.id.profileDivider, R.id.profileIcon, R.id.profileLayout, R.id.profileText};
        View[] v = new View[ids.length];
        // Every id is checked before any view is cast, so a missing view is reported by name even
        // if a later one has the wrong type.
        for (int i = 0; i < ids.length; i++) {
            v[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (v[i] == null) {
                // Only the first absent id is named; lookups after it are not attempted.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // The root must be a LinearLayout, and a found view of the wrong class fails here with a
        // ClassCastException rather than the missing-view message.
        return new ItemListBinding((LinearLayout) root, v[0], (ImageView) v[1], (ConstraintLayout) v[2],
                (TextView) v[3], v[4], (ImageView) v[5], (ConstraintLayout) v[6], (TextView) v[7],
                (ConstraintLayout) v[8], v[9], (ImageView) v[10], (ConstraintLayout) v[11], (TextView) v[12],
                v[13], (ImageView) v[14], (ConstraintLayout) v[15], (TextView) v[16], DualPanelBinding.bind(v[17]),
                v[18], (ImageView) v[19], (ConstraintLayout) v[20], (TextView) v[21]);
    }

}
