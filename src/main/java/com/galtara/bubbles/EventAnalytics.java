/*
 * Builds level analytics events as comma-joined text and posts them over HTTP. A LevelEvent begins
 * with the session, game, level and user, and each addParam appends a name, a type code (0 for
 * DISCRETE, 1 for CONTINUOUS) and a value. sendEvent posts that text as text/plain to
 * GameConfig.analyticsUrl plus "/level-event-v1" through libGDX's asynchronous Net and only logs a
 * non-200 status or a failure.
 */
package com.galtara.bubbles;

import com.badlogic.gdx.Gdx;

public final class EventAnalytics {
    public final static class LevelEvent {
        public enum ParamType {
            DISCRETE(0), CONTINUOUS(1);

            ParamType(int val) { value = val; }
            int value;
        }

        public LevelEvent(String userId, String sessionId, String gameId, int level) {
            // The stored order differs from the argument order, with the session first and the
            // user last: ("u1", "s1", "g1", 3) gives "s1,g1,3,u1".
            data = String.join(",", sessionId, gameId, String.valueOf(level), userId);
        }

        public void addParam(String name, ParamType type, Object value) {
            // Each call adds four fields without quoting, so a comma inside name or value becomes
            // extra fields, and a null value throws a NullPointerException at toString.
            data = String.join(",", data, name, String.valueOf(type.value), value.toString());
        }

        @Override
        public String toString() {
            return data;
        }

        String data;
    }

    public static void sendEvent(LevelEvent event) {
        String eventURL = GameConfig.analyticsUrl + "/level-event-v1";
        com.badlogic.gdx.net.HttpRequestBuilder builder = new com.badlogic.gdx.net.HttpRequestBuilder();
        builder.newRequest();
        builder.method("POST").url(eventURL)
                .header("Content-Type", "text/plain");

        builder.content(event.toString());
        com.badlogic.gdx.Net.HttpRequest request = builder.build();

        Gdx.app.log("CustomAnalytics", "Sending event: " + event.toString());
        // sendHttpRequest returns right away, and the listener runs later, so sendEvent finishes
        // before the response arrives.
        Gdx.net.sendHttpRequest(request, new com.badlogic.gdx.Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(com.badlogic.gdx.Net.HttpResponse response) {
                if (response.getStatus().getStatusCode() != 200) {
                    Gdx.app.log("CustomAnalytics", "Http error code:" + response.getStatus().getStatusCode());
                }
            }

            @Override
            public void failed(Throwable t) {
                Gdx.app.log("CustomAnalytics", "Http exception:", t);
            }
        });
    }
}
