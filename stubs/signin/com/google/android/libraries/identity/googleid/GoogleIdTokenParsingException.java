/* Stand-in for the error of a credential that is no Google ID token (see stubs/signin/README.md). */
package com.google.android.libraries.identity.googleid;

public class GoogleIdTokenParsingException extends Exception {
    public GoogleIdTokenParsingException(String message) {
        super(message);
    }
}
