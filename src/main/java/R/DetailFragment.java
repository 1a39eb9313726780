/*
 * Empty abstract D2.I_2 subclass, recorded by AccessibilityActionCompat as the argument class for
 * ids 256 and 512.
 */
package R;

import D2.I_2;

public abstract class DetailFragment extends I_2 {}
