/*
 * Stand-in for the Facebook SDK's login button: a tap signs in the local identity and reports it
 * to the registered callback (see stubs/signin/README.md).
 */
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.LocalIdentity;
import com.facebook.login.LoginResult;

public class LoginButton extends Button {
    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(v -> {
            if (callback != null) {
                callback.onSuccess(new LoginResult(new AccessToken("local-facebook-token", LocalIdentity.id)));
            }
        });
    }

    public void setFragment(Fragment fragment) {
    }

    public void setPermissions(String... permissions) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }
}
