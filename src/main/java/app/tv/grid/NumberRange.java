/*
 * Holds one selector column's inclusive start-to-end values and how to display them.
 */
package app.tv.grid;

public final class NumberRange {
    public int end;
    public String format;
    public CharSequence[] labels;
    public int position;
    public int start;
}
