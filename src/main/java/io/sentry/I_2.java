package io.sentry;

import core.SpeedTestEngine;

import java.util.concurrent.Callable;

/** The shrinker's merged lambda (selector 4): loads the sections, on the caller's thread. */
public final class I_2 implements Callable<Object> {
    public I_2(int selector) {
    }

    @Override
    public Object call() {
        return SpeedTestEngine.getService().getSections(1, 1, 1, 1, 1, 1, 1, 1).blockingGet();
    }
}
