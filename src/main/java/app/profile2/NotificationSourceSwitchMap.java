/*
 * Builds, once at class load, an int array indexed by NotificationSource ordinal that maps USER to
 * 1 and GLOBAL to 2, leaving every other slot at 0.
 */
package app.profile2;

import uz.nirvanatv.app.domain.model.NotificationSource;

/** Ordinal table for switching over NotificationSource. */
public abstract class NotificationSourceSwitchMap {
  public static final int[] $SwitchMap$uz$nirvanatv$app$domain$model$NotificationSource;

  static {
    int[] ordinals = new int[NotificationSource.values().length];
    // A NoSuchFieldError for a constant absent at run time is swallowed, so that slot stays 0 and
    // a switch takes its default branch.
    try {
      ordinals[NotificationSource.USER.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinals[NotificationSource.GLOBAL.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$uz$nirvanatv$app$domain$model$NotificationSource = ordinals;
  }
}
