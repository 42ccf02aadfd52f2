/*
 * Callback that receives the new count to show on a badge.
 */
package com.fentalin.sjoba.interfaces;

public interface UpdateBadgeListener {
    void handleBadgeCount(int count);
}
