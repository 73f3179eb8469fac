package com.galtara.bubbles.services;

/**
 * Hands messages and errors to the installed listener; without one they are dropped.
 */
public final class ErrorReporter {
    public interface ErrorListener {
        void log(String msg);

        void report(Throwable e);
    }

    public static ErrorListener listener;

    public static void log(String msg) {
        if (listener != null) {
            listener.log(msg);
        }
    }

    public static void report(Throwable e) {
        if (listener != null) {
            listener.report(e);
        }
    }
}
