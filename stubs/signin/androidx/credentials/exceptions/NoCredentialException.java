package androidx.credentials.exceptions;

/** Stand-in for Credential Manager's "no account" failure (see stubs/signin/README.md). */
public class NoCredentialException extends GetCredentialException {
    public NoCredentialException(String message) {
        super(message);
    }
}
