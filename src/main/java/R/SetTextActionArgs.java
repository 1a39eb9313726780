/*
 * Empty abstract D2.I_2 subclass, recorded as the argument class for action id 2097152.
 */
package R;

import D2.I_2;

public abstract class SetTextActionArgs extends I_2 {}
