/*
 * Empty abstract D2.I_2 subclass, recorded as the argument class of the scroll-to-position action
 * entry.
 */
package R;

import D2.I_2;

public abstract class ScrollToPositionActionArgs extends I_2 {}
