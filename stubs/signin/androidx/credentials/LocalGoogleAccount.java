/* The one local Google account the sign-in stand-in answers (see stubs/signin/README.md). */
package androidx.credentials;

public final class LocalGoogleAccount {
    public static volatile boolean available = true;
    public static volatile String email = "local.user@example.com";
    public static volatile String displayName = "Local Google User";
    public static volatile String idToken = "local-google-id-token";

    private LocalGoogleAccount() {
    }
}
