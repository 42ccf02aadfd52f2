/*
 * Lets an implementer take over handling of a back press when it is forwarded.
 */
package com.fentalin.sjoba.interfaces;

public interface OnBackPressedListener {
    void onBackPressed();
}
