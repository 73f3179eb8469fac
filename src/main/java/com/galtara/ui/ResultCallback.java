package com.galtara.ui;

/**
 * Receives a result together with a flag marking whether the call succeeded.
 */
public interface ResultCallback<T>
{
    void onResult(T result, boolean success);
}
