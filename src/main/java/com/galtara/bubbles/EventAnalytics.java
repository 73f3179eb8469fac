package com.galtara.bubbles;

import com.badlogic.gdx.g;

public final class EventAnalytics {
    /**
     * One event as comma-joined text: sessionId, gameId, level and userId, then name, type code
     * and value for each parameter, with nothing escaped. Example: ("u", "s", "g", 3) followed by
     * addParam("moves", DISCRETE, 12) gives "s,g,3,u,moves,0,12".
     */
    public final static class LevelEvent {
        public enum ParamType {
            /**
             * The number is the type code written into the event text.
             */
            DISCRETE(0), CONTINUOUS(1);

            ParamType(int val) { value = val; }
            int value;
        }

        public LevelEvent(String userId, String sessionId, String gameId, int level) {
            data = String.join(",", sessionId, gameId, String.valueOf(level), userId);
        }

        /**
         * value must not be null, because its toString() is called. Parameters appear in the order
         * they are added.
         */
        public void addParam(String name, ParamType type, Object value) {
            data = String.join(",", data, name, String.valueOf(type.value), value.toString());
        }

        @Override
        public String toString() {
            return data;
        }

        String data;
    }

    public static void sendEvent(LevelEvent event) {
        String eventURL = "http://stats.example/level-event-v1";
        com.badlogic.gdx.d.b_2 builder = new com.badlogic.gdx.d.b_2();
        builder.a();
        builder.a("POST").b(eventURL)
                .a("Content-Type", "text/plain");

        builder.c();
        builder.d.e = event.toString();
        com.badlogic.gdx.m.a_2 request = builder.b();

        g.a.a("CustomAnalytics", "Sending event: " + event.toString());
        // Only a status other than 200 or an exception is logged. Nothing is retried or reported
        // to the caller.
        g.f.a(request, new com.badlogic.gdx.m.c_2() {
            @Override
            public void handleHttpResponse(com.badlogic.gdx.m.b_2 response) {
                if (response.c().a != 200) {
                    g.a.a("CustomAnalytics", "Http error code:" + response.c().a);
                }
            }

            @Override
            public void failed(Throwable t) {
                g.a.a("CustomAnalytics", "Http exception:", t);
            }
        });
    }
}
