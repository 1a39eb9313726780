/*
 * Empty abstract D2.I_2 subclass, recorded as the argument class for action id 131072.
 */
package R;

import D2.I_2;

public abstract class SetSelectionActionArgs extends I_2 {}
