/*
 * Event kinds. Non-ad events return one of these from Event.getResult.
 */
package com.galtara.ui.events;

public enum EventType {
    MOVES_OVER,
    RESET_SCORE,
    UPDATE_MOVES,
    UPDATE_SCORE,
    ROUND_START,
    LEVEL_CLEARED,
    LEVEL_FAILED,
    ARCADE_MOVES,
    ARCADE_RESTART,
    CLASSIC_START,
    SHOT,
    BOARD_RESET
}
