/* Stand-in for Credential Manager's answer (see stubs/signin/README.md). */
package androidx.credentials;

public class GetCredentialResponse {
    private final Credential credential;

    public GetCredentialResponse(Credential credential) {
        this.credential = credential;
    }

    public Credential getCredential() {
        return credential;
    }
}
