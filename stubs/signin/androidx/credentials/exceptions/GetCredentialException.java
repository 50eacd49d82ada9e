/* Stand-in for Credential Manager's failure (see stubs/signin/README.md). */
package androidx.credentials.exceptions;

public class GetCredentialException extends Exception {
    public GetCredentialException(String message) {
        super(message);
    }
}
