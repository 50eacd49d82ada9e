/*
 * Binds a tab strip, a ViewPager2 and an optional title under a LinearLayout root. The
 * three-argument constructor leaves titleText null. inflate and bind build through the
 * four-argument constructor only after finding all three views, so a binding from bind always has
 * a title. A layout without a title view can only be bound by finding the views itself and calling
 * the three-argument constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottos.R;
/** Binding for tab layout with view pager. */
public final class TabPagerBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager2 pager;

    /** The package dialog's title (dialog_tab_pager); null where the screen has none. */
    @Nullable
    public final TextView titleText;

    /**
     * Used by code that finds tabs and pager itself. titleText stays null, so readers of this
     * binding must null-check it.
     */
    public TabPagerBinding(
            @NonNull LinearLayout root, @NonNull TabLayout tabs, @NonNull ViewPager2 pager) {
        this.root = root;
        this.tabs = tabs;
        this.pager = pager;
        this.titleText = null;
    }

    public TabPagerBinding(@NonNull LinearLayout root, @NonNull TabLayout tabs,
            @NonNull ViewPager2 pager, @Nullable TextView titleText) {
        this.root = root;
        this.tabs = tabs;
        this.pager = pager;
        this.titleText = titleText;
    }

    /** Inflates the package dialog's layout, dialog_tab_pager. */
    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; the root joins the parent only through addView below, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_tab_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabPagerBinding bind(@NonNull View root) {
        // All three lookups run before any check.
        TabLayout tabs = ViewBindings.findChildViewById(root, R.id.tabs);
        ViewPager2 pager = ViewBindings.findChildViewById(root, R.id.pager);
        TextView titleText = ViewBindings.findChildViewById(root, R.id.titleText);
        if (tabs == null || pager == null || titleText == null) {
            // Reports the first missing view in the order tabs, pager, title. For example, with
            // pager and titleText both absent, the message names pager.
            int id = tabs == null ? R.id.tabs : pager == null ? R.id.pager : R.id.titleText;
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
        }
        // The cast requires the root to be a LinearLayout.
        return new TabPagerBinding((LinearLayout) root, tabs, pager, titleText);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
