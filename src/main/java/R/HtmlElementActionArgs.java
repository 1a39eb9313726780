/*
 * Empty abstract D2.I_2 subclass, recorded as the argument class for action ids 1024 and 2048.
 */
package R;

import D2.I_2;

public abstract class HtmlElementActionArgs extends I_2 {}
