// Stand-in for the Facebook SDK (sign-in is a service that is not rebuilt here):
// keeps the application context and the one stand-in account, whose fields are the system
// properties facebook.standin.id, .email, .first_name, .last_name and .gender.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static String account(String field) {
        switch (field) {
            case "id":
                return System.getProperty("facebook.standin.id", "100000000000001");
            case "email":
                return System.getProperty("facebook.standin.email", "fb.user@example.com");
            case "first_name":
                return System.getProperty("facebook.standin.first_name", "Somchai");
            case "last_name":
                return System.getProperty("facebook.standin.last_name", "Jaidee");
            case "gender":
                return System.getProperty("facebook.standin.gender", "male");
            default:
                return null;
        }
    }
}
