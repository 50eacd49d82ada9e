/* Stand-in for the Google ID token credential (see stubs/signin/README.md). */
package com.google.android.libraries.identity.googleid;

import android.os.Bundle;

/**
 * Unlike the library class, which extends CustomCredential, this stub is no Credential, and it
 * carries no given or family name, photo or phone number.
 */
public class GoogleIdTokenCredential {
    public static final String TYPE_GOOGLE_ID_TOKEN_CREDENTIAL = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL";
    public static final String BUNDLE_KEY_ID = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID";
    public static final String BUNDLE_KEY_ID_TOKEN = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN";
    public static final String BUNDLE_KEY_DISPLAY_NAME = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME";

    private final String id;
    private final String idToken;
    private final String displayName;

    private GoogleIdTokenCredential(String id, String idToken, String displayName) {
        this.id = id;
        this.idToken = idToken;
        this.displayName = displayName;
    }

    /** The account's email. */
    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    public static GoogleIdTokenCredential createFrom(Bundle data) throws GoogleIdTokenParsingException {
        String idToken = data.getString(BUNDLE_KEY_ID_TOKEN);
        if (idToken == null) throw new GoogleIdTokenParsingException("No ID token in the credential");
        return new GoogleIdTokenCredential(data.getString(BUNDLE_KEY_ID), idToken, data.getString(BUNDLE_KEY_DISPLAY_NAME));
    }
}
