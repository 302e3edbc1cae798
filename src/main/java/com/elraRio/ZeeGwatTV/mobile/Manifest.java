/*
 * Holds the app's custom push-message permission name as a constant.
 */
package com.elraRio.ZeeGwatTV.mobile;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.elraRio.ZeeGwatTV.mobile.permission.C2D_MESSAGE";
    }
}
