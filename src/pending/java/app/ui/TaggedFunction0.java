package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.article.ui.PackageInfoFragment;
import app.compat.ColorCompat;
import app.ui3.AnnouncementDetailFragment;
import app.ui4.BaseBindingFragment;
import app.ui4.BaseBottomSheetFragment;
import app.ui4.BaseScreenFragment;
import app.util.ViewUtils;
import com.evneren.gdlottos.R;
import com.evneren.gdlottos.common.view.LottieAnimatorSwipeRefreshLayout;
import com.evneren.gdlottos.module.account.ui.activity.MyReferralActivity;
import com.evneren.gdlottos.module.wallet.ui.activity.HistoryActivity;
import com.evneren.gdlottos.server.response.Announcements;
import com.evneren.gdlottos.server.response.HistoryMasterDataCover;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import wallet.history.HistoryFragment;

/**
 * One Function0 class serving several call sites. The tag picks the body, and value is cast to the
 * type that body expects. Pairing a tag with the wrong value type throws ClassCastException when
 * invoked.
 */
public final class TaggedFunction0 implements Function0<Object> {
    public final int tag;
    public final Object value;

    public TaggedFunction0(Object value, int tag) {
        this.tag = tag;
        this.value = value;
    }

    // Each tag selects one of the lambda bodies this class stands for.
    @Override
    public final Object invoke() {
        Object obj;
        int tag = this.tag;
        Object value = this.value;
        switch (tag) {
            // These arguments are read back by ExtrasReaderA.readPackage under "OBJECT". "BOOLEAN"
            // is always true on this path.
            case 0:
                com.evneren.gdlottos.server.response.Package uPackage = (com.evneren.gdlottos.server.response.Package) value;
                Fragment packageInfoFragment = new PackageInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("OBJECT", uPackage);
                bundle.putBoolean("BOOLEAN", true);
                packageInfoFragment.setArguments(bundle);
                return packageInfoFragment;
            // Returns the captured value unchanged.
            case 1:
                return value;
            case 2:
                Announcements announcements = (Announcements) value;
                Fragment announcementDetailFragment = new AnnouncementDetailFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putParcelable("OBJECT", announcements);
                announcementDetailFragment.setArguments(bundle2);
                return announcementDetailFragment;
            case 3:
                HistoryMasterDataCover historyMasterDataCover = (HistoryMasterDataCover) value;
                int i4 = HistoryActivity.DEFAULT_VALUE;
                // A null cover yields a null "STRING" argument rather than a crash. The id is cast
                // to String, so it must be one.
                if (historyMasterDataCover != null) {
                    obj = historyMasterDataCover.getId();
                } else {
                    obj = null;
                }
                Fragment historyFragment = new HistoryFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putString("STRING", (String) obj);
                historyFragment.setArguments(bundle3);
                return historyFragment;
            case 4:
                return androidx.activity.h_2.c((androidx.activity.h_2) value);
            case 5:
                // Cases 5 to 7 only emit Unit on the fragment's signal and return Unit as the
                // Function0 result.
                BaseBottomSheetFragment baseBottomSheetFragment = (BaseBottomSheetFragment) value;
                baseBottomSheetFragment.dismissSignal.emit(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                BaseScreenFragment baseScreenFragment = (BaseScreenFragment) value;
                baseScreenFragment.clickSignal.emit(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                BaseBindingFragment baseBindingFragment = (BaseBindingFragment) value;
                baseBindingFragment.emptySubject.emit(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                Context context = (Context) value;
                int i5 = LottieAnimatorSwipeRefreshLayout.DEFAULT_VALUE;
                TextView textView = new TextView(context);
                textView.setText(context.getString(R.string.fireworks));
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 10sp and scales with the
                // user's font size.
                textView.setTextSize(2, 10.0f);
                textView.setTextColor(ColorCompat.getColor(context, R.color.green));
                // -2 is LayoutParams.WRAP_CONTENT for both width and height.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                layoutParams.setMargins(ViewUtils.marginPx(context), ViewUtils.marginPx(context), ViewUtils.marginPx(context), ViewUtils.marginPx(context));
                textView.setLayoutParams(layoutParams);
                return textView;
            // Every tag not listed above lands here and returns value as a Fragment.
            default:
                Fragment fragment = (Fragment) value;
                int i6 = MyReferralActivity.DEFAULT_VALUE;
                return fragment;
        }
    }
}
