package androidx.credentials.exceptions;

/** Stand-in for Credential Manager's failure (see stubs/signin/README.md). */
public class GetCredentialException extends Exception {
    public GetCredentialException(String message) {
        super(message);
    }
}
