/*
 * Holds the four views of the how-to-bet tutorial as final fields, set once by the constructor and
 * never changed, so callers reach the pager, page dots and skip label by field. getRoot returns
 * the rootLayout that was passed in.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/** Binding of the how-to-bet tutorial: page dots, the skip label and the pager. */
public final class ActivityHowToBetBinding implements ViewBinding {
    public final @NonNull LinearLayout rootLayout;
    public final @NonNull TabLayout tabLayout;
    public final @NonNull MaterialTextView skipTextView;
    public final @NonNull ViewPager2 viewPager;

    /**
     * Stores each view as given, with no lookup or check, so whoever inflates the layout decides
     * which views these fields hold.
     */
    public ActivityHowToBetBinding(@NonNull LinearLayout rootLayout, @NonNull TabLayout tabLayout,
            @NonNull MaterialTextView skipTextView, @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.skipTextView = skipTextView;
        this.viewPager = viewPager;
    }

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }
}
