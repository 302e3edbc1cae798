// Stand-in for the Facebook SDK (sign-in is a service that is not rebuilt here):
// the "me" request answers the requested fields of the signed-in stand-in account, on the main
// thread; without a current token it answers an error.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Only the current token gets data; any other token gets an error response with a
                // null object.
                if (accessToken == null || accessToken != AccessToken.getCurrentAccessToken()) {
                    callback.onCompleted(null, new GraphResponse(new FacebookRequestError()));
                    return;
                }
                JSONObject me = new JSONObject();
                try {
                    String fields = parameters.getString("fields", "id,name");
                    for (String field : fields.split(",")) {
                        String name = field.trim();
                        String value = "name".equals(name)
                                ? FacebookSdk.account("first_name") + " " + FacebookSdk.account("last_name")
                                : FacebookSdk.account(name);
                        if (value != null) {
                            me.put(name, value);
                        }
                    }
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                callback.onCompleted(me, new GraphResponse(null));
            }
        });
    }
}
