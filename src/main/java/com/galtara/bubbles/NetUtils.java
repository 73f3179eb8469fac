/*
 * Sends HTTP requests through libGDX's Gdx.net and reports the outcome through a ResultCallback.
 * postForm posts key/value pairs form-encoded and returns the response body as a string; loadImage
 * downloads bytes and decodes them into a Pixmap. In both, only status 200 counts as success; any
 * other status or a transport failure gives onResult(null, false).
 */
package com.galtara.bubbles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.galtara.ui.ResultCallback;

import java.util.HashMap;

public final class NetUtils {

    private static com.badlogic.gdx.net.HttpRequestBuilder http = new com.badlogic.gdx.net.HttpRequestBuilder();

    public static void postForm(final ResultCallback<String> callback, String url, String... data) {

        com.badlogic.gdx.net.HttpRequestBuilder request = new com.badlogic.gdx.net.HttpRequestBuilder();

        request.newRequest();
        request.method("POST");
        request.url(url);

        HashMap<String, String> params = new HashMap<String, String>();

        // data holds keys and values in turn; an odd trailing element is dropped because length /
        // 2 rounds down, and a repeated key keeps its last value. For example, ("a", "1", "b")
        // gives {a=1}.
        for (int i = 0; i < data.length / 2; i++) {
            params.put(data[2 * i], data[2 * i + 1]);
        }


        // form-encoded parameters as the request content
        request.formEncodedContent(params);

        request.header("Content-Type", "application/x-www-form-urlencoded");

        com.badlogic.gdx.Net.HttpRequest httpRequest = request.build();

        // libGDX runs these listener methods on a background thread, so postForm calls its
        // callback there and not on the render thread.
        Gdx.net.sendHttpRequest(httpRequest, new com.badlogic.gdx.Net.HttpResponseListener() {

            @Override
            public void failed(Throwable t) {
                callback.onResult(null, false);
                Gdx.app.log("NetUtils", "Http exception:", t);
            }

            @Override
            public void handleHttpResponse(com.badlogic.gdx.Net.HttpResponse response) {
                if (response.getStatus().getStatusCode() == 200) {
                    callback.onResult(response.getResultAsString(), true);
                } else {
                    callback.onResult(null, false);
                    Gdx.app.log("NetUtils", "Http error code:" + response.getStatus().getStatusCode());
                }
            }
        });
    }

    public static void loadImage(String url, final ResultCallback<Pixmap> callback) {
        com.badlogic.gdx.Net.HttpRequest request = new com.badlogic.gdx.Net.HttpRequest("GET");
        request.setUrl(url);
        Gdx.net.sendHttpRequest(request, new com.badlogic.gdx.Net.HttpResponseListener() {

            @Override
            public void failed(Throwable t) {
                Gdx.app.log("NetUtils", "Image request failed: ", t);
                callback.onResult(null, false);
            }

            @Override
            public void handleHttpResponse(com.badlogic.gdx.Net.HttpResponse response) {
                if (response.getStatus().getStatusCode() == 200) {

                    // The body is read inside the handler because the response is used only here,
                    // and the Runnable that decodes it runs later.
                    final byte[] bytes = response.getResult().clone();

                    // Decoding and the success callback happen on the render thread, while the
                    // failure callbacks of loadImage fire straight from the response thread.
                    Gdx.app.postRunnable(new Runnable() {

                        @Override
                        public void run() {
                            callback.onResult(new Pixmap(bytes, 0, bytes.length), true);
                        }
                    });

                } else {
                    Gdx.app.log(
                          "NetUtils",
                          "Imager request failed with status: " +
                          response.getStatus());
                    callback.onResult(null, false);
                }
            }
        });
    }
}
