/*
 * Typed accessors that read the client callback messenger from an intent and a dialog model stored
 * under the "OBJECT" key of a bundle, returning null when the extra is absent.
 */
package app.ui4;

import android.content.Intent;
import android.os.Bundle;
import android.os.Messenger;

import com.evneren.gdlottos.base.CommonDialogModel;

public final class ExtrasHelper
{
    static public Object getClientMessenger(Intent intent) {
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    static public CommonDialogModel getCommonDialogModel(Bundle bundle) {
        return bundle.getParcelable("OBJECT", CommonDialogModel.class);
    }
}
