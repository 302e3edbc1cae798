// Stand-in for the Facebook SDK (sign-in is a service that is not rebuilt here):
// signs the stand-in account in and out.
package com.facebook;

import java.util.Set;

public final class StandInAccount {
    private StandInAccount() {
    }

    public static AccessToken signIn(Set<String> permissions) {
        AccessToken token = new AccessToken(permissions);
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
