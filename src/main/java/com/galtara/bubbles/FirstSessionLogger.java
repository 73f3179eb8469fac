/*
 * Records the order in which the player first starts each of five game modes during the first
 * session and logs it once. recordStart gives a mode's slot the next sequence number the first
 * time its start event arrives, as long as the FirstSessionMainMenuLogger preference is absent.
 * The static initializer runs when the class is first used, which is all the empty warmUp does,
 * and in a first session it schedules a task under that key. The task logs the counts twice and
 * sets the flag, so for example classic then puzzle gives "[2, 0, 1, 0, 0]".
 */
package com.galtara.bubbles;

import com.galtara.bubbles.services.EventLogger;
import com.galtara.bubbles.services.RatingService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public final class FirstSessionLogger {

    public static void warmUp() {
    }

    public static void recordStart(EventLogger.EventType et) {
        if (!Prefs.getPrefs().contains("FirstSessionMainMenuLogger")) {
            // Only the five start events are in the map, so any other type yields null, and
            // unboxing it to int throws a NullPointerException.
            int pos = modeIndexMap.get(et);
            // The "0" check makes only the first start of each mode count, so a repeated start
            // keeps its original number.
            if (counts[pos].equals("0")) {
                counts[pos] = Integer.toString(++counter);
            }
        }
    }

    /**
     * These fields come before the static block in the text, so they are set first; firstSession
     * is computed once, when the class is loaded.
     */
    private static boolean firstSession = Prefs.getSessionCount() == 1 && !Prefs.getPrefs().contains("FirstSessionMainMenuLogger");
    private static String[] counts = {"0", "0", "0", "0", "0"};
    private static int counter = 0;

    private static final Map<EventLogger.EventType, Integer> modeIndexMap = new HashMap<>();

    static {
        modeIndexMap.put(EventLogger.EventType.START_PUZZLE, 0);
        modeIndexMap.put(EventLogger.EventType.START_ARCADE, 1);
        modeIndexMap.put(EventLogger.EventType.START_CLASSIC, 2);
        modeIndexMap.put(EventLogger.EventType.START_BLASTER, 3);
        modeIndexMap.put(EventLogger.EventType.START_POPPER, 4);

        if (firstSession) {
            Callable logTask = new Callable() {
                @Override
                public Object call() {
                    // Checked again when the task runs because the flag may have been set since
                    // scheduling, which keeps the counts from being logged a second time.
                    if (!Prefs.getPrefs().contains("FirstSessionMainMenuLogger")) {
                        EventLogger.logEvent("FirstSession", Arrays.toString(counts), "", 0l);
                        EventLogger.logEvent("FirstSession", Arrays.toString(counts));
                        Prefs.getPrefs().putBoolean("FirstSessionMainMenuLogger", true);
                    }
                    return null;
                }
            };

            // Creates the shared scheduler if none exists yet, so the task can be scheduled even
            // when this class loads before RatingService sets it up.
            if (RatingService.scheduler == null) {
                RatingService.scheduler = new RatingService.Scheduler();
            }
            RatingService.scheduler.schedule("FirstSessionMainMenuLogger", logTask);
        }
    }
}
