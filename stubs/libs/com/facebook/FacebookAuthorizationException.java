// Stand-in for the Facebook SDK (sign-in is a service that is not rebuilt here):
// a refused authorization.
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {
    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
