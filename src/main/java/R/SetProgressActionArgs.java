/*
 * Empty abstract D2.I_2 subclass, recorded as the argument class of the set-progress action entry.
 */
package R;

import D2.I_2;

public abstract class SetProgressActionArgs extends I_2 {}
