package app.seek;

/** What SeekBar.setAccessibilitySeekListener takes (the bar keeps no listener). */
public interface AccessibilitySeekListener {
}
