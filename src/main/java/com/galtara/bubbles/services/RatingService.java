package com.galtara.bubbles.services;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.galtara.platform.RatingHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class RatingService {
    public static RatingHandler handler;
    public static Scheduler scheduler;

    /**
     * Keeps named tasks and runs them when the app next pauses, the end of the session's play.
     * Each task runs once; scheduling a name again replaces the waiting task.
     */
    public static class Scheduler implements LifecycleListener {
        private final Map<String, Callable> tasks = new LinkedHashMap<>();

        public Scheduler() {
            Gdx.app.addLifecycleListener(this);
        }

        public void schedule(String name, Callable task) {
            tasks.put(name, task);
        }

        @Override
        public void pause() {
            runAll();
        }

        @Override
        public void resume() {
        }

        @Override
        public void dispose() {
        }

        private void runAll() {
            List<Callable> due = new ArrayList<>(tasks.values());
            tasks.clear();
            for (Callable task : due) {
                try {
                    task.call();
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            }
        }
    }
}
