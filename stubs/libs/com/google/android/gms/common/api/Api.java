// Stand-in for Google Play services location (it needs the Play services app on the device):
// names an API a GoogleApiClient is built for.
package com.google.android.gms.common.api;

public final class Api {
}
