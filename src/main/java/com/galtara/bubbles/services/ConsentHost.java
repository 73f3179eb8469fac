/*
 * Static slot for the game's ConsentForm; it reads null until assigned.
 */
package com.galtara.bubbles.services;

import com.galtara.platform.ConsentForm;

public final class ConsentHost {
    public static ConsentForm form;
}
