package com.galtara.ui;

/**
 * Receives a result together with a flag marking whether it is complete.
 */
public interface ResultCallback<T>
{
    void onResult(T result, boolean complete);
}
