/* The one local identity the stand-in signs in (see stubs/signin/README.md); tests may change it. */
package com.facebook;

public final class LocalIdentity {
    public static volatile String id = "1000000000001";
    public static volatile String name = "Local Facebook User";

    private LocalIdentity() {
    }
}
