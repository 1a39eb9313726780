/*
 * Plays a trailer whose id comes from the trailer_id extra. loadContent requests the trailer URL
 * from the API for platform "android" and observes the result on the main thread. TrailerCallback
 * instances are built with 0 for the success handler and 1 for the error handler.
 */
package uz.nirvanatv.app.section.movie.activities;

import core.SpeedTestEngine;

import disposables.DisposableSet;

import exceptions.RxExceptions;

import intrinsics.Checks;

import observers.CallbackSubscriber;

import player.ActionWrapper;
import player.BaseActivity;
import player.TrailerCallback;

import io.reactivex.Single;

import io.reactivex.Scheduler;
import schedulers.Schedulers;

import uz.nirvanatv.base.api.ApiSuccess;
import uz.nirvanatv.base.api.model.TrailerUrl;

import wrappers.SubscribeWrapper;

public final class TrailerPlayerActivity extends BaseActivity {

    @Override
    public final void loadContent() {
        int trailerId = getIntent().getIntExtra("trailer_id", 0);
        // A missing or non-positive trailer_id ends the activity without sending a request.
        if (trailerId <= 0) {
            finish();
            return;
        }
        Single<ApiSuccess<TrailerUrl>> request = SpeedTestEngine.api().getTrailerUrl(trailerId, "android");
        Scheduler scheduler = Schedulers.mainThread();
        request.getClass();
        CallbackSubscriber callbackSubscriber = new CallbackSubscriber(new ActionWrapper(8, new TrailerCallback(this, 0)), 1, new ActionWrapper(9, new TrailerCallback(this, 1)));
        try {
            // A NullPointerException is rethrown unchanged; any other Throwable is wrapped by
            // RxExceptions.wrap.
            request.subscribe(new SubscribeWrapper(callbackSubscriber, scheduler, 1));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw RxExceptions.wrap(e, "subscribeActual failed", e);
        }
        DisposableSet compositeDisposable = this.compositeDisposable;
        Checks.checkNotNullValue(compositeDisposable, "compositeDisposable");
        // The subscriber is tracked in the base activity's compositeDisposable.
        compositeDisposable.add(callbackSubscriber);
    }
}
