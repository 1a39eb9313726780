/*
 * Draws a horizontal seek bar as a custom View. It shows a rounded track, a secondary fill and a
 * progress fill on top, plus a round thumb at the progress end while the view has focus. The value
 * setters store a number and ask for a redraw. onDraw rebuilds all three rectangles through
 * updateRects on every pass, so the geometry always follows the current size, focus and values.
 * Focus changes only invalidate, because thickness and thumb are decided inside onDraw.
 */
package uz.nirvanatv.app.playback;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.seek.AccessibilitySeekListener;

import kotlin.jvm.internal.Intrinsics;

import uz.nirvanatv.app.R;

public final class SeekBar extends View {
   /**
    * The rectangles are reused across frames and fully rewritten by updateRects, so they keep
    * nothing between draws.
    */
   public final RectF progressRect;
   public final Paint progressPaint;
   public final RectF secondaryRect;
   public final Paint secondaryPaint;
   /**
    * None of max, progress or secondaryProgress is clamped. Each fill width is simply its value
    * over max, times the track width.
    */
   public int max;
   public int progress;
   public int secondaryProgress;
   public final Paint thumbPaint;
   public final int thumbRadius;
   public final RectF trackRect;
   public final Paint trackPaint;
   public final int trackHeight;
   public final int focusedTrackHeight;

   /**
    * The fill colors start fixed and can be replaced later by setProgressColor and
    * setSecondaryProgressColor. The three sizes are read once from dimension resources, in pixels,
    * and stay final. setWillNotDraw(false) makes sure onDraw runs for this View subclass.
    */
   public SeekBar(Context context, AttributeSet attrs) {
      super(checkedContext(context), attrs);
      this.trackRect = new RectF();
      this.secondaryRect = new RectF();
      this.progressRect = new RectF();
      this.trackPaint = new Paint(1);
      this.secondaryPaint = new Paint(1);
      this.progressPaint = new Paint(1);
      this.thumbPaint = new Paint(1);
      this.setWillNotDraw(false);
      this.trackPaint.setColor(-7829368);
      this.secondaryPaint.setColor(-3355444);
      this.progressPaint.setColor(-65536);
      this.thumbPaint.setColor(-1);
      Resources res = context.getResources();
      this.trackHeight = res.getDimensionPixelSize(R.dimen.seek_bar_track_height);
      this.focusedTrackHeight = res.getDimensionPixelSize(R.dimen.seek_bar_focused_track_height);
      this.thumbRadius = res.getDimensionPixelSize(R.dimen.seek_bar_thumb_radius);
   }

   /**
    * An equal value returns early, so repeating the same number causes no redraw; the other two
    * value setters follow the same rule.
    */
   public final void setMax(int value) {
      if (this.max != value) {
         this.max = value;
         this.invalidate();
      }

   }

   public final int getMax() {
      return this.max;
   }

   public final void setProgress(int value) {
      if (this.progress != value) {
         this.progress = value;
         this.invalidate();
      }

   }

   public final int getProgress() {
      return this.progress;
   }

   public final void setSecondaryProgress(int value) {
      if (this.secondaryProgress != value) {
         this.secondaryProgress = value;
         this.invalidate();
      }

   }

   public final int getSecondaryProgress() {
      return this.secondaryProgress;
   }

   /**
    * The new color shows on the next draw, which invalidate schedules.
    */
   public final void setProgressColor(int color) {
      this.progressPaint.setColor(color);
      this.invalidate();
   }

   public final void setSecondaryProgressColor(int color) {
      this.secondaryPaint.setColor(color);
      this.invalidate();
   }

   public final void setAccessibilitySeekListener(AccessibilitySeekListener listener) {
   }

   // The track is thicker while focused; progress rects are scaled to the track width.
   public final void updateRects() {
      boolean focused = this.isFocused();
      int currentTrackHeight = focused ? this.focusedTrackHeight : this.trackHeight;
      int w = this.getWidth();
      // The spare height is halved with integer division before the conversion to float, which
      // centres the track vertically; for example, height 41 with track 5 gives top 18.0.
      float top = (float)((this.getHeight() - currentTrackHeight) / 2);
      // Both horizontal insets use the unfocused track height, so the bar's length stays the same
      // on focus. For example, width 200 and track height 4 give left 2.0 and right 198, a
      // 196-pixel track.
      this.trackRect.set(this.trackHeight / 2.0F, top, (float)(w - this.trackHeight / 2), top + (float)currentTrackHeight);
      float progressPercent = 0.0F;
      float secondaryPercent = 0.0F;
      // A max of zero or below leaves both fills empty instead of dividing by it, so an unset bar
      // shows only the track.
      if (this.max > 0) {
         progressPercent = (float)this.progress / (float)this.max;
         secondaryPercent = (float)this.secondaryProgress / (float)this.max;
      }

      // Continuing the example, progress 30 with max 120 is 0.25 of 196, a 49-pixel fill whose
      // right edge sits at 51.
      float progressWidth = this.trackRect.width() * progressPercent;
      float secondaryWidth = this.trackRect.width() * secondaryPercent;
      // Both fills start at the track's left edge and share its top and bottom, so they grow
      // rightward over the same band.
      this.progressRect.set(this.trackRect.left, this.trackRect.top, this.trackRect.left + progressWidth, this.trackRect.bottom);
      this.secondaryRect.set(this.trackRect.left, this.trackRect.top, this.trackRect.left + secondaryWidth, this.trackRect.bottom);
   }

   @Override
   public final void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      // The rects depend on width and height, so they are recomputed as soon as a size is known.
      this.updateRects();
   }

   @Override
   public final void onDraw(Canvas canvas) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      super.onDraw(canvas);
      // The rects are rebuilt here as well, because focus changes the track height without any
      // size change.
      this.updateRects();
      boolean focused = this.isFocused();
      // Focused corners use the thumb radius, and unfocused corners use half the normal track
      // height.
      float cornerRadius = focused ? (float)this.thumbRadius : (float)this.trackHeight / 2.0F;
      // The order matters: each later fill paints over the earlier one, so progress covers
      // secondary progress where they overlap.
      canvas.drawRoundRect(this.trackRect, cornerRadius, cornerRadius, this.trackPaint);
      canvas.drawRoundRect(this.secondaryRect, cornerRadius, cornerRadius, this.secondaryPaint);
      canvas.drawRoundRect(this.progressRect, cornerRadius, cornerRadius, this.progressPaint);
      if (this.isFocused()) {
         // The thumb is centred on the right end and middle line of the progress fill.
         canvas.drawCircle(this.progressRect.right, this.progressRect.centerY(), (float)this.thumbRadius, this.thumbPaint);
      }

   }

   @Override
   public final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
      super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
      // A redraw is enough, because onDraw reads isFocused and rebuilds the rects itself.
      this.invalidate();
   }

   // The null check of the context runs before super(), as Java 17 lets it only in an argument.
   private static Context checkedContext(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return context;
   }
}
