package androidx.credentials;

/** Stand-in for Credential Manager's request option (see stubs/signin/README.md). */
public class CredentialOption {
}
