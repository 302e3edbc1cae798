// Stand-in for the Facebook SDK (sign-in is a service that is not rebuilt here):
// the token of the signed-in stand-in account, or none.
package com.facebook;

public class AccessToken {
    private static AccessToken current;

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }
}
