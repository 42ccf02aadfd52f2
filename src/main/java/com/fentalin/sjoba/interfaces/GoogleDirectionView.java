/*
 * View contract that adds route drawing from a MapModel to BaseView's progress and error
 * callbacks.
 */
package com.fentalin.sjoba.interfaces;

import com.fentalin.sjoba.model.MapModel;

public interface GoogleDirectionView extends BaseView{
    void drawPath(MapModel mapModel);

}
