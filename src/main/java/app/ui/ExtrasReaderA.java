package app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.evneren.gdlottos.base.BottomDialogWebViewModel;
import com.evneren.gdlottos.base.SpinnerOutputModel;
import com.evneren.gdlottos.module.authenticate.model.SocialRegisterModel;
import com.evneren.gdlottos.module.wallet.model.HistoryDetailBottomModel;
import com.evneren.gdlottos.server.body.CustomPlaceBetParam;
import com.evneren.gdlottos.server.response.AData;
import com.evneren.gdlottos.server.response.Announcements;
import com.evneren.gdlottos.server.response.AppVersionCover;
import com.evneren.gdlottos.server.response.Article;
import com.evneren.gdlottos.server.response.BetCover;
import com.evneren.gdlottos.server.response.BonusCommission;
import com.evneren.gdlottos.server.response.EventProduct;
import com.evneren.gdlottos.server.response.GetPackageInfoCover;
import com.evneren.gdlottos.server.response.Partnership;
import com.evneren.gdlottos.server.response.UserList;
import com.evneren.gdlottos.server.response.WithdrawalMasterDataCover;

import java.util.ArrayList;

/**
 * Static readers for Intent extras and Bundle arguments. Each one asks for a single key with an
 * explicit class through the typed getters added in API 33, so callers must already be on that
 * level. A reader returns null when the key is absent or the stored value is not of the requested
 * class. Keys are shared: every single object goes under "OBJECT" and every list under "LIST", so
 * the writer and the reader of a screen must agree on the type.
 */
public final class ExtrasReaderA {
    public static Object readBonusCommission(Intent intent) {
        Object obj;
        obj = intent.getParcelableExtra("OBJECT", BonusCommission.class);
        return obj;
    }

    public static Object readBoolean(Bundle bundle) {
        Object obj;
        obj = bundle.getParcelable("BOOLEAN", Boolean.class);
        return obj;
    }

    public static Object readBetCover(Intent intent) {
        Object obj;
        obj = intent.getParcelableExtra("OBJECT", BetCover.class);
        return obj;
    }

    public static Object readString(Bundle bundle) {
        Object obj;
        obj = bundle.getParcelable("STRING", String.class);
        return obj;
    }

    /**
     * Returns null if nothing was put under "LIST".
     */
    public static ArrayList readAnnouncementsList(Intent intent) {
        ArrayList parcelableArrayListExtra;
        parcelableArrayListExtra = intent.getParcelableArrayListExtra("LIST", Announcements.class);
        return parcelableArrayListExtra;
    }

    public static ArrayList readPartnershipList(Bundle bundle) {
        ArrayList parcelableArrayList;
        parcelableArrayList = bundle.getParcelableArrayList("LIST", Partnership.class);
        return parcelableArrayList;
    }

    public static Object readSocialRegisterModel(Intent intent) {
        Object obj;
        obj = intent.getParcelableExtra("OBJECT", SocialRegisterModel.class);
        return obj;
    }

    public static Object readGetPackageInfoCover(Bundle bundle) {
        Object obj;
        obj = bundle.getParcelable("OBJECT", GetPackageInfoCover.class);
        return obj;
    }

    public static ArrayList readArticleList(Intent intent) {
        ArrayList parcelableArrayListExtra;
        parcelableArrayListExtra = intent.getParcelableArrayListExtra("LIST", Article.class);
        return parcelableArrayListExtra;
    }

    public static Object readSpinnerOutputModel(Intent intent) {
        Object obj;
        obj = intent.getParcelableExtra("OBJECT", SpinnerOutputModel.class);
        return obj;
    }

    public static Object readUserList(Bundle bundle) {
        Object obj;
        obj = bundle.getParcelable("OBJECT", UserList.class);
        return obj;
    }

    public static Object readCustomPlaceBetParam(Intent intent) {
        Object obj;
        obj = intent.getParcelableExtra("OBJECT", CustomPlaceBetParam.class);
        return obj;
    }

    public static Object readAData(Bundle bundle) {
        Object obj;
        obj = bundle.getParcelable("OBJECT", AData.class);
        return obj;
    }

    public static Object readEventProduct(Intent intent) {
        Object obj;
        obj = intent.getParcelableExtra("OBJECT", EventProduct.class);
        return obj;
    }

    public static Object readAnnouncements(Intent intent) {
        Object obj;
        obj = intent.getParcelableExtra("OBJECT", Announcements.class);
        return obj;
    }

    public static Object readAppVersionCover(Bundle bundle) {
        Object obj;
        obj = bundle.getParcelable("OBJECT", AppVersionCover.class);
        return obj;
    }

    /**
     * Package is fully qualified because the simple name would resolve to java.lang.Package. This
     * reads the Bundle that TaggedFunction0 tag 0 builds.
     */
    public static Object readPackage(Bundle bundle) {
        Object obj;
        obj = bundle.getParcelable("OBJECT", com.evneren.gdlottos.server.response.Package.class);
        return obj;
    }

    public static Object readArticle(Intent intent) {
        Object obj;
        obj = intent.getParcelableExtra("OBJECT", Article.class);
        return obj;
    }

    public static Object readWithdrawalMasterData(Bundle bundle) {
        Object obj;
        obj = bundle.getParcelable("OBJECT", WithdrawalMasterDataCover.class);
        return obj;
    }

    public static Object readBottomDialogWebViewModel(Intent intent) {
        Object obj;
        obj = intent.getParcelableExtra("OBJECT", BottomDialogWebViewModel.class);
        return obj;
    }

    /**
     * The key is written out as a literal and must stay identical to the identity library's
     * profile-picture key, or the lookup returns null.
     */
    public static Object readProfilePictureUri(Bundle bundle) {
        Object obj;
        obj = bundle.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", Uri.class);
        return obj;
    }

    public static Object readHistoryDetailBottomModel(Intent intent) {
        Object obj;
        obj = intent.getParcelableExtra("OBJECT", HistoryDetailBottomModel.class);
        return obj;
    }

    /**
     * 128 is PackageManager.GET_META_DATA. ApplicationInfo fetched with these flags has its
     * metaData bundle filled in; without the flag, metaData is null.
     */
    public static PackageManager.ApplicationInfoFlags applicationInfoFlags() {
        PackageManager.ApplicationInfoFlags of;
        of = PackageManager.ApplicationInfoFlags.of(128L);
        return of;
    }

    /**
     * Returns null when no installed app publishes a provider under this authority, so callers
     * must treat null as absent. This uses the ComponentInfoFlags overload, which needs API 33.
     */
    public static ProviderInfo resolveAppMarketProvider(PackageManager packageManager, PackageManager.ComponentInfoFlags componentInfoFlags) {
        ProviderInfo resolveContentProvider;
        resolveContentProvider = packageManager.resolveContentProvider("com.huawei.appmarket.commondata", componentInfoFlags);
        return resolveContentProvider;
    }

    /**
     * The cast throws ClassCastException for anything that is not an OnBackInvokedCallback.
     */
    public static OnBackInvokedCallback asBackCallback(Object gestureCallback) {
        return (OnBackInvokedCallback) gestureCallback;
    }

    /**
     * PRIORITY_OVERLAY places this callback ahead of callbacks registered at PRIORITY_DEFAULT. It
     * receives back events first until it is unregistered.
     */
    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, final OnBackInvokedCallback gestureCallback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, gestureCallback);
    }
}
