/*
 * A plain holder with no inflation or lookup of its own: the constructor stores the views it is
 * given. Two extra getters alias existing fields, so code that uses other property names reaches
 * the same objects.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding of the announcements popup (dialog_announcement), built by
 * AnnouncementTabsFragment.createBinding. Its consumers also read the tab layout as layout and the
 * check box as doNotShowAgainCheckBox.
 */
public final class BetItemBinding implements ViewBinding {
    public final @NonNull LinearLayout rootView;
    public final @NonNull RecyclerView recyclerView;
    public final @NonNull ImageView closeImageView;
    public final @NonNull AppCompatCheckBox doNotShowAnnouncementCheckBox;
    public final @NonNull TabLayout tabLayout;
    public final @NonNull ViewPager2 pager;

    /**
     * No view is looked up here, so the caller must have found all five children and pass them in
     * exactly this order.
     */
    public BetItemBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull ImageView closeImageView, @NonNull AppCompatCheckBox doNotShowAnnouncementCheckBox,
            @NonNull TabLayout tabLayout, @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.closeImageView = closeImageView;
        this.doNotShowAnnouncementCheckBox = doNotShowAnnouncementCheckBox;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }

    /**
     * Returns the same object as the tabLayout field, not a copy, so a change to the tabs through
     * either name affects the one TabLayout.
     */
    public @NonNull TabLayout getLayout() {
        return tabLayout;
    }

    /**
     * Alias of doNotShowAnnouncementCheckBox. Both names refer to one check box, so its checked
     * state reads the same through either.
     */
    public @NonNull AppCompatCheckBox getDoNotShowAgainCheckBox() {
        return doNotShowAnnouncementCheckBox;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }
}
