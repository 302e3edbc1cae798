// Stand-in for the Facebook SDK (sign-in is a service that is not rebuilt here):
// signs the stand-in account in and out.
package com.facebook;

public final class StandInAccount {
    private StandInAccount() {
    }

    public static AccessToken signIn() {
        AccessToken token = new AccessToken();
        AccessToken.setCurrentAccessToken(token);
        Profile.setCurrentProfile(new Profile(FacebookSdk.account("id"),
                FacebookSdk.account("first_name"), FacebookSdk.account("last_name")));
        return token;
    }

    public static void signOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
