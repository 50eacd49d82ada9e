package app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.evneren.gdlottos.base.BottomDialogWebViewModel;
import com.evneren.gdlottos.module.authenticate.model.SocialRegisterModel;
import com.evneren.gdlottos.module.wallet.model.HistoryDetailBottomModel;
import com.evneren.gdlottos.server.response.AData;
import com.evneren.gdlottos.server.response.Announcements;
import com.evneren.gdlottos.server.response.AppVersionCover;
import com.evneren.gdlottos.server.response.Article;
import com.evneren.gdlottos.server.response.BetTwoData;
import com.evneren.gdlottos.server.response.BonusCommission;
import com.evneren.gdlottos.server.response.EventProduct;
import com.evneren.gdlottos.server.response.GetPackageInfoCover;
import com.evneren.gdlottos.server.response.HistoryData;
import com.evneren.gdlottos.server.response.Partnership;
import com.evneren.gdlottos.server.response.ReBetCover;
import com.evneren.gdlottos.server.response.UserList;
import com.evneren.gdlottos.server.response.WithdrawalMasterDataCover;

import java.util.ArrayList;

/**
 * Counterparts of ExtrasReaderA with the source swapped. Where one class reads a type from a
 * Bundle, the other reads it from an Intent, under the same keys. The same API 33 requirement
 * applies, and a missing key returns null.
 */
public final class ExtrasReaderB {
    /**
     * Fully qualified to avoid java.lang.Package. This reads what an Intent carries under
     * "OBJECT".
     */
    public static Object readPackage(Intent intent) {
        Object obj;
        obj = intent.getParcelableExtra("OBJECT", com.evneren.gdlottos.server.response.Package.class);
        return obj;
    }

    /**
     * Bundle counterpart of ExtrasReaderA.readHistoryDetailBottomModel.
     */
    public static Object readHistoryDetail(Bundle bundle) {
        Object obj;
        obj = bundle.getParcelable("OBJECT", HistoryDetailBottomModel.class);
        return obj;
    }

    public static Object readBoolean(Intent intent) {
        Object obj;
        obj = intent.getParcelableExtra("BOOLEAN", Boolean.class);
        return obj;
    }

    public static Object readHistoryData(Intent intent) {
        Object obj;
        obj = intent.getParcelableExtra("OBJECT", HistoryData.class);
        return obj;
    }

    /**
     * A flags value of 0 requests no optional data. It suits calls that need a ComponentInfoFlags,
     * such as ExtrasReaderA.resolveAppMarketProvider.
     */
    public static PackageManager.ComponentInfoFlags componentInfoFlags() {
        PackageManager.ComponentInfoFlags of;
        of = PackageManager.ComponentInfoFlags.of(0L);
        return of;
    }

    /**
     * With 0, PackageInfo comes back without optional arrays such as activities or signatures.
     */
    public static PackageManager.PackageInfoFlags packageInfoFlags() {
        PackageManager.PackageInfoFlags of;
        of = PackageManager.PackageInfoFlags.of(0L);
        return of;
    }

    public static Object readString(Intent intent) {
        Object obj;
        obj = intent.getParcelableExtra("STRING", String.class);
        return obj;
    }

    public static Object readBonusCommission(Bundle bundle) {
        Object obj;
        obj = bundle.getParcelable("OBJECT", BonusCommission.class);
        return obj;
    }

    /**
     * Returns null when the Intent holds no "LIST" extra.
     */
    public static ArrayList readPartnershipList(Intent intent) {
        ArrayList parcelableArrayListExtra;
        parcelableArrayListExtra = intent.getParcelableArrayListExtra("LIST", Partnership.class);
        return parcelableArrayListExtra;
    }

    public static ArrayList readAnnouncementsList(Bundle bundle) {
        ArrayList parcelableArrayList;
        parcelableArrayList = bundle.getParcelableArrayList("LIST", Announcements.class);
        return parcelableArrayList;
    }

    public static Object readUserList(Intent intent) {
        Object obj;
        obj = intent.getParcelableExtra("OBJECT", UserList.class);
        return obj;
    }

    public static Object readAData(Intent intent) {
        Object obj;
        obj = intent.getParcelableExtra("OBJECT", AData.class);
        return obj;
    }

    public static Object readAnnouncements(Bundle bundle) {
        Object obj;
        obj = bundle.getParcelable("OBJECT", Announcements.class);
        return obj;
    }

    public static Object readGetPackageInfoCover(Intent intent) {
        Object obj;
        obj = intent.getParcelableExtra("OBJECT", GetPackageInfoCover.class);
        return obj;
    }

    public static Object readSocialRegisterModel(Bundle bundle) {
        Object obj;
        obj = bundle.getParcelable("OBJECT", SocialRegisterModel.class);
        return obj;
    }

    public static ArrayList readArticleList(Bundle bundle) {
        ArrayList parcelableArrayList;
        parcelableArrayList = bundle.getParcelableArrayList("LIST", Article.class);
        return parcelableArrayList;
    }

    public static Object readBetTwoData(Intent intent) {
        Object obj;
        obj = intent.getParcelableExtra("OBJECT", BetTwoData.class);
        return obj;
    }

    public static Object readWithdrawalMasterData(Intent intent) {
        Object obj;
        obj = intent.getParcelableExtra("OBJECT", WithdrawalMasterDataCover.class);
        return obj;
    }

    public static Object readEventProduct(Bundle bundle) {
        Object obj;
        obj = bundle.getParcelable("OBJECT", EventProduct.class);
        return obj;
    }

    public static Object readReBetCover(Intent intent) {
        Object obj;
        obj = intent.getParcelableExtra("OBJECT", ReBetCover.class);
        return obj;
    }

    public static Object readInt(Intent intent) {
        Object obj;
        obj = intent.getParcelableExtra("INT", Integer.class);
        return obj;
    }

    public static Object readAppVersionCover(Intent intent) {
        Object obj;
        obj = intent.getParcelableExtra("OBJECT", AppVersionCover.class);
        return obj;
    }

    public static Object readArticle(Bundle bundle) {
        Object obj;
        obj = bundle.getParcelable("OBJECT", Article.class);
        return obj;
    }

    public static Object readBottomDialogWebViewModel(Bundle bundle) {
        Object obj;
        obj = bundle.getParcelable("OBJECT", BottomDialogWebViewModel.class);
        return obj;
    }
}
