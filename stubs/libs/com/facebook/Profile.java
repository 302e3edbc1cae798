// Stand-in for the Facebook SDK (sign-in is a service that is not rebuilt here):
// the profile of the signed-in stand-in account, or none.
package com.facebook;

import android.net.Uri;

public class Profile {
    private static Profile current;
    private final String id;
    private final String firstName;
    private final String lastName;

    Profile(String id, String firstName, String lastName) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    static void setCurrentProfile(Profile profile) {
        current = profile;
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /** The picture URL is a system property (facebook.standin.picture); an empty one means none. */
    public Uri getProfilePictureUri(int width, int height) {
        return Uri.parse(System.getProperty("facebook.standin.picture", ""));
    }
}
