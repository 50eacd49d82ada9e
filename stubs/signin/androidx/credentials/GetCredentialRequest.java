/* Stand-in for Credential Manager's request (see stubs/signin/README.md). */
package androidx.credentials;

import java.util.ArrayList;
import java.util.List;

public class GetCredentialRequest {
    private final List<CredentialOption> credentialOptions;

    /**
     * This stub accepts an empty option list; androidx.credentials throws IllegalArgumentException
     * for one.
     */
    public GetCredentialRequest(List<? extends CredentialOption> credentialOptions) {
        this.credentialOptions = new ArrayList<>(credentialOptions);
    }

    public List<CredentialOption> getCredentialOptions() {
        return credentialOptions;
    }

    public static class Builder {
        private final List<CredentialOption> options = new ArrayList<>();

        public Builder addCredentialOption(CredentialOption option) {
            options.add(option);
            return this;
        }

        public GetCredentialRequest build() {
            return new GetCredentialRequest(options);
        }
    }
}
