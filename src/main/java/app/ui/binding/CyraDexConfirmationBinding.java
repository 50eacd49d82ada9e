/*
 * Maps the confirmation layout to typed fields. inflate creates the tree with no parent, bind
 * resolves six required children by ID, and the private constructor stores them, so a binding
 * exists only when every view was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottos.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of bet one's confirmation screen (activity_cyradex_confirmation): draw, pools, rounds,
 * balance left, total and the pay button.
 */
public final class CyraDexConfirmationBinding implements ViewBinding {
    public final @NonNull LinearLayout rootLayout;
    public final @NonNull MaterialTextView drawDateTextView;
    public final @NonNull RecyclerView poolRecyclerView;
    public final @NonNull RecyclerView betNumberRecyclerView;
    public final @NonNull MaterialTextView walletAmountTextView;
    public final @NonNull MaterialTextView totalAmountTextView;
    public final @NonNull MaterialButton payButton;

    private CyraDexConfirmationBinding(@NonNull LinearLayout rootLayout, @NonNull MaterialTextView drawDateTextView,
            @NonNull RecyclerView poolRecyclerView, @NonNull RecyclerView betNumberRecyclerView,
            @NonNull MaterialTextView walletAmountTextView, @NonNull MaterialTextView totalAmountTextView,
            @NonNull MaterialButton payButton) {
        this.rootLayout = rootLayout;
        this.drawDateTextView = drawDateTextView;
        this.poolRecyclerView = poolRecyclerView;
        this.betNumberRecyclerView = betNumberRecyclerView;
        this.walletAmountTextView = walletAmountTextView;
        this.totalAmountTextView = totalAmountTextView;
        this.payButton = payButton;
    }

    /**
     * No parent is passed, so no layout parameters are made from the root's layout attributes, and
     * the caller must attach the returned root itself.
     */
    public static @NonNull CyraDexConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_cyradex_confirmation, null, false));
    }

    /**
     * Java evaluates the arguments left to right, so the first missing ID, starting from
     * drawDateTextView, is the one reported. The root must itself be a LinearLayout.
     */
    public static @NonNull CyraDexConfirmationBinding bind(@NonNull View root) {
        return new CyraDexConfirmationBinding((LinearLayout) root,
                find(root, R.id.drawDateTextView), find(root, R.id.poolRecyclerView),
                find(root, R.id.betNumberRecyclerView), find(root, R.id.walletAmountTextView),
                find(root, R.id.totalAmountTextView), find(root, R.id.payButton));
    }

    /**
     * Throws NullPointerException with the resource name when an ID is absent, so a layout out of
     * step with this class fails at bind time instead of at first use.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    /**
     * Typed as View here, so callers that need LinearLayout methods use the public rootLayout
     * field directly.
     */
    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }
}
