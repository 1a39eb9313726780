/*
 * Holds one v4.f_2 instance, created when the class is initialized, shared through a static field.
 */
package app.shared;

import v4.f_2;

public abstract class SharedInstances {
    public static final f_2 instance;

    static {
        instance = new f_2();
    }
}
