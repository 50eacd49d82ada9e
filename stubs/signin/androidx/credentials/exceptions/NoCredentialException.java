/* Stand-in for Credential Manager's "no account" failure (see stubs/signin/README.md). */
package androidx.credentials.exceptions;

public class NoCredentialException extends GetCredentialException {
    public NoCredentialException(String message) {
        super(message);
    }
}
