package app.ui;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.evneren.gdlottos.R;

import java.util.ArrayList;

import app.ui.binding.TabPagerBinding;

/**
 * Rewrites the title text to the selected page's package name.
 */
public final class PagerTitleListener extends ViewPager2.OnPageChangeCallback {
    public final TabPagerBinding binding;
    public final TabPagerFragment fragment;
    public final ArrayList<com.evneren.gdlottos.server.response.Package> packages;

    public PagerTitleListener(TabPagerBinding binding, TabPagerFragment tabPagerFragment, ArrayList<com.evneren.gdlottos.server.response.Package> arrayList) {
        super();
        this.binding = binding;
        this.fragment = tabPagerFragment;
        this.packages = arrayList;
    }

    @Override
    public final void onPageSelected(int position) {
        TextView textView = this.binding.titleText;
        // position indexes packages directly, so the list must hold an entry for every page. A
        // shorter list throws IndexOutOfBoundsException.
        com.evneren.gdlottos.server.response.Package uPackage = this.packages.get(position);
        String str = null;
        // A null entry passes null to the format string, which renders as the text "null".
        if (uPackage != null) {
            str = uPackage.getName();
        }
        textView.setText(fragment.getString(R.string.lottery_n, new Object[]{str}));
    }
}
