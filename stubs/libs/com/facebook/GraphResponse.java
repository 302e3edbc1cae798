// Stand-in for the Facebook SDK (sign-in is a service that is not rebuilt here):
// the answer of a Graph request.
package com.facebook;

public class GraphResponse {
    private final FacebookRequestError error;

    GraphResponse(FacebookRequestError error) {
        this.error = error;
    }

    public FacebookRequestError getError() {
        return error;
    }
}
