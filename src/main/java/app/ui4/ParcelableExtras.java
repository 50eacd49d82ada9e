/*
 * Static accessors that read the parcelable stored under the shared "OBJECT" intent key as one of
 * five model types. Because every method uses the same key, an intent carries at most one such
 * object, and the caller must choose the accessor matching the type that was put there. Each
 * returns Object, so the caller casts the result, and null comes back when the extra is absent.
 */
package app.ui4;

import android.content.Intent;

import com.evneren.gdlottos.base.CommonDialogModel;
import com.evneren.gdlottos.base.SpinnerModel;
import com.evneren.gdlottos.base.SpinnerProviderModel;
import com.evneren.gdlottos.common.data.FCMMessage;
import com.evneren.gdlottos.server.response.User;

/**
 * Utility class to access type safe extras portion of the received intent.
 */
final public class ParcelableExtras
{
    static public Object getFcmMessage(Intent intent) {
        return intent.getParcelableExtra("OBJECT", FCMMessage.class);
    }

    static public Object getCommonDialogModel(Intent intent) {
        return intent.getParcelableExtra("OBJECT", CommonDialogModel.class);
    }

    static public Object getSpinnerModel(Intent intent) {
        return intent.getParcelableExtra("OBJECT", SpinnerModel.class);
    }

    static public Object getSpinnerProviderModel(Intent intent) {
        return intent.getParcelableExtra("OBJECT", SpinnerProviderModel.class);
    }

    static public Object getUser(Intent intent) {
        return intent.getParcelableExtra("OBJECT", User.class);
    }
}
