/*
 * Bundles the home tab's views so its fragment and helpers can reach them as fields, with getters
 * that give some fields a second name. The constructor only stores references passed in. The
 * balance icon and the empty layout are not stored but looked up on the root each time their
 * getter is called. Every reference points into the single tree under rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evneren.gdlottos.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of the home tab (fragment_home), built by BetTabsFragment.inflateBinding. Its consumers
 * also read it under the names bannerLayout (linearLayout), bannerViewPager (viewPager), titleView
 * (textView, the balance), imageView (the balance icon) and emptyLayout (shown when there are no event products).
 */
public final class HomeBinding implements ViewBinding {
    public final @NonNull LinearLayout rootView;
    public final @NonNull TextView textView;
    public final @NonNull TabLayout tabLayout;
    public final @NonNull ViewPager2 viewPager;
    public final @NonNull LinearLayout layoutTabOne;
    public final @NonNull LinearLayout layoutTabThree;
    public final @NonNull LinearLayout layoutTabTwo;
    public final @NonNull RecyclerView pagerTabTwo;
    public final @NonNull RecyclerView pagerTabOne;
    public final @NonNull LinearLayout linearLayout;
    public final @NonNull TextView labelTextView;
    public final @NonNull TextView textLabelTwo;
    public final @NonNull LinearLayout layoutOrders;
    public final @NonNull ImageView ivRefresh;

    /**
     * All fourteen views must be found by the caller beforehand; the constructor does no lookup or
     * null check of its own.
     */
    public HomeBinding(@NonNull LinearLayout rootView, @NonNull TextView textView,
            @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager,
            @NonNull LinearLayout layoutTabOne, @NonNull LinearLayout layoutTabThree,
            @NonNull LinearLayout layoutTabTwo, @NonNull RecyclerView pagerTabTwo,
            @NonNull RecyclerView pagerTabOne, @NonNull LinearLayout linearLayout,
            @NonNull TextView labelTextView, @NonNull TextView textLabelTwo,
            @NonNull LinearLayout layoutOrders, @NonNull ImageView ivRefresh) {
        this.rootView = rootView;
        this.textView = textView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.layoutTabOne = layoutTabOne;
        this.layoutTabThree = layoutTabThree;
        this.layoutTabTwo = layoutTabTwo;
        this.pagerTabTwo = pagerTabTwo;
        this.pagerTabOne = pagerTabOne;
        this.linearLayout = linearLayout;
        this.labelTextView = labelTextView;
        this.textLabelTwo = textLabelTwo;
        this.layoutOrders = layoutOrders;
        this.ivRefresh = ivRefresh;
    }

    /**
     * getBannerLayout, getBannerViewPager and getTitleView return stored fields, so each alias and
     * its field are always the same object.
     */
    public @NonNull LinearLayout getBannerLayout() {
        return linearLayout;
    }

    public @NonNull ViewPager2 getBannerViewPager() {
        return viewPager;
    }

    public @NonNull TextView getTitleView() {
        return textView;
    }

    /**
     * Searched on each call from the root down through its descendants, so every call costs a tree
     * walk; a caller that uses it often can keep the result.
     */
    public @NonNull ImageView getImageView() {
        return rootView.findViewById(R.id.balanceVisibilityImageView);
    }

    /**
     * Same per-call lookup as getImageView, by the emptyLayout id.
     */
    public @NonNull LinearLayout getEmptyLayout() {
        return rootView.findViewById(R.id.emptyLayout);
    }

    /**
     * Narrows the return type to LinearLayout, which Java allows for an overriding method.
     */
    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }
}
