package com.galtara.bubbles;

import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.k;
import com.galtara.ui.ResultCallback;

import java.util.HashMap;

public final class NetUtils {

    private static com.badlogic.gdx.d.b_2 http = new com.badlogic.gdx.d.b_2();

    /**
     * data holds alternating names and values. An odd last element is ignored, and a repeated name
     * keeps its last value. The callback gets the body and true only for status 200, otherwise
     * null and false.
     */
    public static void postForm(final ResultCallback<String> callback, String url, String... data) {

        com.badlogic.gdx.d.b_2 request = new com.badlogic.gdx.d.b_2();

        request.a();
        request.a("POST");
        request.b(url);

        HashMap<String, String> params = new HashMap<String, String>();

        for (int i = 0; i < data.length / 2; i++) {
            params.put(data[2 * i], data[2 * i + 1]);
        }

        request.c();
        request.d.a("Content-Type", "application/x-www-form-urlencoded");

        // form-encoded parameters as the request content
        request.d.e = com.badlogic.gdx.d.a_2.a(params);

        request.a("Content-Type", "application/x-www-form-urlencoded");

        com.badlogic.gdx.m.a_2 httpRequest = request.b();

        g.f.a(httpRequest, new com.badlogic.gdx.m.c_2() {

            @Override
            public void failed(Throwable t) {
                callback.onResult(null, false);
                g.a.a("NetUtils", "Http exception:", t);
            }

            @Override
            public void handleHttpResponse(com.badlogic.gdx.m.b_2 arg0) {
                if (arg0.c().a == 200) {
                    String data = arg0.b();
                    callback.onResult(data, true);
                } else {
                    callback.onResult(null, false);
                    g.a.a("NetUtils", "Http error code:" + arg0.c().a);
                }
            }
        });
    }

    public static void loadImage(String url, final ResultCallback<k> callback) {
        com.badlogic.gdx.m.a_2 request = new com.badlogic.gdx.m.a_2("GET");
        request.b = url;
        g.f.a(request, new com.badlogic.gdx.m.c_2() {

            @Override
            public void failed(Throwable t) {
                g.a.a("NetUtils", "Image request failed: ", t);
                callback.onResult(null, false);
            }

            @Override
            public void handleHttpResponse(com.badlogic.gdx.m.b_2 arg0) {
                if (arg0.c().a == 200) {

                    // The copy gives the Runnable its own array of the response body.
                    final byte[] bytes = (byte[]) arg0.a().clone();

                    // On success the callback runs inside this Runnable, but on failure it runs
                    // directly in the handler, so callers can be reached from either place.
                    g.a.a(new Runnable() {

                        @Override
                        public void run() {
                            k texture = new k(bytes, bytes.length);
                            callback.onResult(texture, true);
                        }
                    });

                } else {
                    g.a.a(
                          "NetUtils",
                          "Imager request failed with status: " +
                          arg0.c());
                    callback.onResult(null, false);
                }
            }
        });
    }
}
