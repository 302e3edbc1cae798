// Stand-in for Google Play services location (it needs the Play services app on the device):
// why a GoogleApiClient could not connect; the stand-in always connects.
package com.google.android.gms.common;

public class ConnectionResult {
}
