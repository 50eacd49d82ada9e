package com.facebook;

/** Stand-in for the Facebook SDK's error type (see stubs/facebook/README.md). */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
