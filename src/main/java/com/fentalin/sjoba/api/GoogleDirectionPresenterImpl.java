/*
 * Fetches a driving route through RetrofitClient's Rx-enabled Directions client and reports it to
 * a GoogleDirectionView. Progress is shown first, then hidden before either the path or an error
 * is delivered.
 */
package com.fentalin.sjoba.api;

import android.os.Handler;
import android.os.Looper;

import com.fentalin.sjoba.interfaces.GoogleDirectionPresenter;
import com.fentalin.sjoba.interfaces.GoogleDirectionView;
import com.fentalin.sjoba.interfaces.Iconstant;

import rx.schedulers.Schedulers;

/**
 * Asks the Directions web service for the driving route from the given origin to the branch, and
 * hands it to the view on the main thread.
 */
public class GoogleDirectionPresenterImpl implements GoogleDirectionPresenter {

    private final GoogleDirectionView view;
    private final String destination;

    public GoogleDirectionPresenterImpl(GoogleDirectionView view, String destinationLatitude, String destinationLongitude) {
        this.view = view;
        // Kept in the "lat,lng" form that the request takes, so "12.97" and "77.59" give
        // "12.97,77.59".
        this.destination = destinationLatitude + "," + destinationLongitude;
    }

    @Override
    public void getDirection(final String originLatitude, final String originLongitude) {
        view.showProgress();
        Handler mainThread = new Handler(Looper.getMainLooper());
        // The call runs on an io thread, and its results are posted to the main looper, so the
        // view is touched only on the main thread.
        new RetrofitClient().directions().create(WebAPiClientEndPoints.class)
                .getDirection(originLatitude + "," + originLongitude, destination, false, Iconstant.DRIVING, null)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(mainThread::post))
                .subscribe(mapModel -> {
                    view.hideProgress();
                    // Any status other than "OK" reaches the view as "No route found.", so
                    // drawPath only ever sees replies with that status.
                    if ("OK".equals(mapModel.getStatus())) {
                        view.drawPath(mapModel);
                    } else {
                        view.showError("No route found.");
                    }
                }, throwable -> {
                    view.hideProgress();
                    view.showError(throwable.getMessage());
                });
    }
}
