/*
 * Holds the history screen's three views as typed fields, so callers reach the tab strip and the
 * pager without repeated lookups. The inflate factory creates the layout and fills all three
 * fields in one pass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evneren.gdlottos.R;
import com.google.android.material.tabs.TabLayout;

/**
 * HistoryActivity's layout (activity_history): the tabs of history-master-data over a pager with
 * one HistoryFragment per tab.
 */
public final class ActivityHistoryBinding implements ViewBinding {
    public final @NonNull LinearLayout rootView;
    public final @NonNull TabLayout tabLayout;
    public final @NonNull ViewPager2 viewPager;

    public ActivityHistoryBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Inflates with no parent and without attaching, so the returned root is detached and the
     * caller must add it to a window or container itself.
     */
    public static @NonNull ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_history, null, false);
        return new ActivityHistoryBinding((LinearLayout) view, view.findViewById(R.id.historyTabLayout), view.findViewById(R.id.historyViewPager));
    }

    @Override
    public @NonNull View getRoot() {
        return rootView;
    }
}
