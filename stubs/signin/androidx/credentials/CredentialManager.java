/*
 * Stand-in for Credential Manager: answers the local Google account as a Google ID token
 * credential (see stubs/signin/README.md).
 */
package androidx.credentials;

import android.content.Context;
import android.os.Bundle;

import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

public class CredentialManager {
    public static CredentialManager create(Context context) {
        return new CredentialManager();
    }

    /**
     * This stub ignores the request's options and answers at once with the fixed local account,
     * where Credential Manager asks the device's credential providers.
     */
    public GetCredentialResponse getCredential(Context context, GetCredentialRequest request) throws GetCredentialException {
        if (!LocalGoogleAccount.available) {
            throw new NoCredentialException("No credentials available");
        }
        Bundle data = new Bundle();
        data.putString(GoogleIdTokenCredential.BUNDLE_KEY_ID, LocalGoogleAccount.email);
        data.putString(GoogleIdTokenCredential.BUNDLE_KEY_ID_TOKEN, LocalGoogleAccount.idToken);
        data.putString(GoogleIdTokenCredential.BUNDLE_KEY_DISPLAY_NAME, LocalGoogleAccount.displayName);
        return new GetCredentialResponse(new Credential(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data));
    }
}
