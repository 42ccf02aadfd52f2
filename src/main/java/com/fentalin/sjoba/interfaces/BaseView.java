/*
 * Callbacks a screen implements to show or hide progress and display an error message.
 */
package com.fentalin.sjoba.interfaces;

public interface BaseView {

    void showProgress();

    void hideProgress();

    void showError(String errorMessage);


}
