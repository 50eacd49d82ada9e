package com.facebook;

/** Stand-in for the Facebook SDK's login callback (see stubs/facebook/README.md). */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
