/*
 * Empty abstract D2.I_2 subclass, recorded as the argument class of the move-window action entry.
 */
package R;

import D2.I_2;

public abstract class MoveWindowActionArgs extends I_2 {}
