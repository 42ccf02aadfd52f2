/*
 * Presenter contract that requests directions from an origin given as latitude and longitude
 * strings.
 */
package com.fentalin.sjoba.interfaces;

public interface GoogleDirectionPresenter {

    void getDirection(final String originLatitude, final String originLongitude);

}
