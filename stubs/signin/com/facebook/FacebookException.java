/* Stand-in for the Facebook SDK's error type (see stubs/signin/README.md). */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
