/* Stand-in for Credential Manager's request option (see stubs/signin/README.md). */
package androidx.credentials;

public class CredentialOption {
}
