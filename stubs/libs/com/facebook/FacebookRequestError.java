// Stand-in for the Facebook SDK (sign-in is a service that is not rebuilt here):
// the error of a Graph request.
package com.facebook;

public class FacebookRequestError {
}
