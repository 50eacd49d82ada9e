/*
 * Inflates the popup layout and checks that its three required children exist before building the
 * binding, so a layout missing one fails at once with the missing id's resource name. inflate is
 * the only public entry. The constructor is private and stores the views it receives without
 * further checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.gdlottos.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of the package selection popup (dialog_package_tabs): the rank list and the proceed
 * button.
 */
public final class PackageTabsBinding implements ViewBinding {
    public final @NonNull LinearLayout rootView;
    public final @NonNull RecyclerView recyclerView;
    public final @NonNull MaterialButton proceedButton;
    /** The picked rank's package pages. */
    public final @NonNull ViewPager2 packagePager;

    private PackageTabsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull MaterialButton proceedButton, @NonNull ViewPager2 packagePager) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.proceedButton = proceedButton;
        this.packagePager = packagePager;
    }

    public static @NonNull PackageTabsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and, if asked, adds the root afterwards; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_package_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // findChildViewById searches the root's descendants and returns null when the id is
        // absent, which the checks below turn into an exception.
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.rankRecyclerView);
        MaterialButton proceedButton = ViewBindings.findChildViewById(root, R.id.proceedButton);
        ViewPager2 packagePager = ViewBindings.findChildViewById(root, R.id.packagePager);
        // packagePager is checked first, so if all three views are missing the message names
        // packagePager.
        if (packagePager == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.packagePager)));
        }
        if (recyclerView == null || proceedButton == null) {
            // Picks the first missing view of the other two: with both absent, rankRecyclerView is
            // named, not proceedButton.
            int id = recyclerView == null ? R.id.rankRecyclerView : R.id.proceedButton;
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
        }
        return new PackageTabsBinding((LinearLayout) root, recyclerView, proceedButton, packagePager);
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }
}
