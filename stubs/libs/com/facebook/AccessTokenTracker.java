// Stand-in for the Facebook SDK (sign-in is a service that is not rebuilt here):
// told when the current token changes.
package com.facebook;

public abstract class AccessTokenTracker {
}
