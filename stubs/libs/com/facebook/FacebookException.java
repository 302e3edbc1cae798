// Stand-in for the Facebook SDK (sign-in is a service that is not rebuilt here):
// an error reported to a FacebookCallback.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
