// Stand-in for the Facebook SDK (sign-in is a service that is not rebuilt here):
// logging in signs in the one stand-in account with the permissions asked for and reports
// success to the registered callback on the main thread; logOut clears it.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.StandInAccount;

import java.util.Collection;
import java.util.HashSet;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final HashSet<String> granted = new HashSet<>(permissions);
        final FacebookCallback<LoginResult> target = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LoginResult result = new LoginResult(StandInAccount.signIn(), granted);
                if (target != null) {
                    target.onSuccess(result);
                }
            }
        });
    }

    public void logOut() {
        StandInAccount.signOut();
    }
}
