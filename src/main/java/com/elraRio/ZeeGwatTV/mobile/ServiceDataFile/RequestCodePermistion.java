/*
 * Holds integer request codes that let a permission result be matched to its request.
 */
package com.elraRio.ZeeGwatTV.mobile.ServiceDataFile;

public class RequestCodePermistion {
    //  requestCode
    public static final int REQUEST_CODE_ASK_PERMISSIONS      = 123;
    public static final int REQUEST_CODE_READ_ACCESS_FINE_LOCATION    = 1;
    public static final int REQUEST_CODE_READ_EXTERNAL_STORAGE = 2;
}
