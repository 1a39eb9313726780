package io.sentry.android.core;

import androidx.activity.result.ActivityResultCallback;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import io.realm.Realm;

import kotlin.Pair;

import ui.UserResult;

import uz.nirvanatv.base.api.ApiSuccessMeta;
import uz.nirvanatv.base.api.model.UserMe;

/**
 * The shrinker's merged lambdas of the phone screens, by selector: 20 the notification
 * permission's result (nothing to do), 22 a failed user load (ignored), 24 user to UserResult,
 * 25 the sections answer to its list, 26 sections and user to a pair, 28 logout's Realm transaction
 * (everything stored is deleted).
 */
public final class I_2 implements ActivityResultCallback<Object>, Consumer<Object>, Function<Object, Object>, BiFunction<Object, Object, Object>, Realm.Transaction {
    private final int selector;

    public I_2(int selector) {
        this.selector = selector;
    }

    @Override
    public void onActivityResult(Object result) {
    }

    @Override
    public void accept(Object value) {
    }

    @Override
    public Object apply(Object value) {
        if (selector == 24) {
            return new UserResult((UserMe) value);
        }
        return ((ApiSuccessMeta) value).data;
    }

    @Override
    public Object apply(Object first, Object second) {
        return new Pair(first, second);
    }

    @Override
    public void execute(Realm realm) {
        realm.deleteAll();
    }
}
