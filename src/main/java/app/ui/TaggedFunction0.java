package app.ui;


import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.article.ui.PackageInfoFragment;
import app.ui3.AnnouncementDetailFragment;
import com.evneren.gdlottos.server.response.Announcements;

import com.evneren.gdlottos.module.account.ui.activity.MyReferralActivity;

import kotlin.jvm.functions.Function0;


/**
 * One Function0 class serving several call sites. The tag picks the body, and value is cast to the
 * type that body expects. Pairing a tag with the wrong value type throws ClassCastException when
 * invoked.
 */
public final class TaggedFunction0 implements Function0<Fragment> {
    public final int tag;
    public final Object value;

    public TaggedFunction0(Object value, int tag) {
        this.tag = tag;
        this.value = value;
    }

    // Each tag selects one of the lambda bodies this class stands for.
    @Override
    public final Fragment invoke() {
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
            case 2:
                Announcements announcements = (Announcements) value;
                Fragment announcementDetailFragment = new AnnouncementDetailFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putParcelable("OBJECT", announcements);
                announcementDetailFragment.setArguments(bundle2);
                return announcementDetailFragment;
            case 3: {
                com.evneren.gdlottos.server.response.HistoryMasterDataCover historyMasterDataCover = (com.evneren.gdlottos.server.response.HistoryMasterDataCover) value;
                Object obj;
                // A null cover yields a null "STRING" argument rather than a crash. The id is cast
                // to String, so it must be one.
                if (historyMasterDataCover != null) {
                    obj = historyMasterDataCover.getId();
                } else {
                    obj = null;
                }
                Fragment historyFragment = new wallet.history.HistoryFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putString("STRING", (String) obj);
                historyFragment.setArguments(bundle3);
                return historyFragment;
            }
            default:
                Fragment fragment = (Fragment) value;
                int i6 = MyReferralActivity.DEFAULT_VALUE;
                return fragment;
        }
    }
}
