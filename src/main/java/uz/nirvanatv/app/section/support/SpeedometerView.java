/*
 * Draws a speed dial: a 270-degree track arc starting at 135 degrees, then a progress arc, the
 * current value with one decimal, and a unit label. The progress arc shows the value's fraction
 * from toFraction, or a 72-degree segment shifted by sweepOffset while loading. setState starts a
 * repeating loading animator or cancels it and recolours the progress paint. For IDLE and ERROR it
 * also drives the value to zero through animateValue. animateValue clamps its target and either
 * applies it at once or starts a short animator, and both animators are cancelled on detach.
 */
package uz.nirvanatv.app.section.support;

import errors.UnmatchedBranchException;

import supportui.SpeedAnimatorListener;
import supportui.SpeedometerState;

import androidx.core.math.MathUtils;

import anim.DispatchingUpdateListener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.Arrays;
import java.util.Locale;

public final class SpeedometerView extends View {
   public static final int DEFAULT_INDEX;
   public final float density;
   public final RectF arcBounds;
   public final Paint trackPaint;
   public final Paint valuePaint;
   public final Paint unitPaint;
   public final Paint progressPaint;
   public float value;
   /**
    * Cached toFraction(value), read by onDraw to size the progress arc.
    */
   public float fraction;
   /**
    * Degrees added to the loading segment's start angle; onDraw reads it only in LOADING.
    */
   public float sweepOffset;
   public ValueAnimator valueAnimator;
   public ValueAnimator loadingAnimator;
   public SpeedometerState state;

   public SpeedometerView(Context context, AttributeSet attrs) {
      // DEFAULT_INDEX is 0, so no default style attribute is applied.
      super(context, attrs, DEFAULT_INDEX);
      this.density = this.getResources().getDisplayMetrics().density;
      this.arcBounds = new RectF();
      // Flag 1 is Paint.ANTI_ALIAS_FLAG.
      Paint paint = new Paint(1);
      paint.setColor(context.getColor(2131100749));
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeCap(Paint.Cap.ROUND);
      paint.setStrokeWidth(this.density * 18.0F);
      this.trackPaint = paint;
      paint = new Paint(1);
      paint.setColor(context.getColor(2131100773));
      paint.setTextAlign(Paint.Align.CENTER);
      // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text scales with the user's font size.
      paint.setTextSize(TypedValue.applyDimension(2, 48.0F, this.getResources().getDisplayMetrics()));
      paint.setTypeface(Typeface.DEFAULT_BOLD);
      this.valuePaint = paint;
      paint = new Paint(1);
      paint.setColor(context.getColor(2131099835));
      paint.setTextAlign(Paint.Align.CENTER);
      paint.setTextSize(TypedValue.applyDimension(2, 18.0F, this.getResources().getDisplayMetrics()));
      this.unitPaint = paint;
      // Copying trackPaint gives the progress arc the same 18dp stroke width, round cap and stroke
      // style, so it overlays the track exactly.
      paint = new Paint(this.trackPaint);
      paint.setColor(context.getColor(2131099673));
      this.progressPaint = paint;
      this.state = SpeedometerState.IDLE;
      // 1 is IMPORTANT_FOR_ACCESSIBILITY_YES.
      this.setImportantForAccessibility(1);
      this.updateDescriptions();
   }

   // Maps a speed onto the dial: the ranges 0-3, 3-10, 10-25 and 25-100 each fill a quarter of the arc.
   public static float toFraction(float speed) {
      // Negative speeds give a negative result that the final clamp turns into 0. Example: 17.5
      // gives (7.5/15)*0.25+0.5 = 0.625, and 50 gives (25/75)*0.25+0.75 ≈ 0.833. Anything from 100
      // up gives 1.
      float result;
      if (speed < 3.0F) {
         result = speed / 3.0F * 0.25F;
      } else if (speed < 10.0F) {
         result = (speed - 3.0F) / 7.0F * 0.25F + 0.25F;
      } else if (speed < 25.0F) {
         result = (speed - 10.0F) / 15.0F * 0.25F + 0.5F;
      } else {
         result = MathUtils.clamp((speed - 25.0F) / 75.0F, 0.0F, 1.0F) * 0.25F + 0.75F;
      }

      return MathUtils.clamp(result, 0.0F, 1.0F);
   }

   public final void setState(SpeedometerState newState) {
      // Entering LOADING again is let through even when already loading, so a stopped loading
      // animator can be restarted. The isRunning check below keeps a second one from starting.
      if (this.state != newState || newState == SpeedometerState.LOADING) {
         this.state = newState;
         if (newState == SpeedometerState.LOADING) {
            ValueAnimator running = this.loadingAnimator;
            if (running == null || !running.isRunning()) {
               // The range runs from 0 to 270 degrees in 1100 ms, and a repeat count of -1 is
               // ValueAnimator.INFINITE.
               ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0F, 270.0F});
               animator.setDuration(1100L);
               animator.setRepeatCount(-1);
               animator.addUpdateListener(new DispatchingUpdateListener(1, this));
               animator.start();
               this.loadingAnimator = animator;
            }
         } else {
            ValueAnimator running = this.loadingAnimator;
            if (running != null) {
               running.cancel();
            }

            this.loadingAnimator = null;
         }

         int color;
         // Ordinals 3 and 4 get their own colours. Every other state uses the colour the
         // constructor gave progressPaint.
         switch (newState.ordinal()) {
            case 3:
               color = this.getContext().getColor(2131099836);
               break;
            case 4:
               color = this.getContext().getColor(2131100732);
               break;
            default:
               color = this.getContext().getColor(2131099673);
               break;
         }

         this.progressPaint.setColor(color);
         if (newState == SpeedometerState.IDLE || newState == SpeedometerState.ERROR) {
            // ERROR animates the fall to zero, while IDLE jumps straight there.
            this.animateValue(0.0, newState == SpeedometerState.ERROR);
         }

         this.updateDescriptions();
         this.invalidate();
      }
   }

   public final void animateValue(double target, boolean animate) {
      // The target is clamped to 0–9999. A target of 12000 shows as 9999.0, and -5 shows as 0.0.
      double safeTarget = target;
      if (safeTarget < 0.0) {
         safeTarget = 0.0;
      }

      if (safeTarget > 9999.0) {
         safeTarget = 9999.0;
      }

      float targetValue = (float)safeTarget;
      // A running animation is cancelled first so two animators never race to set the value.
      ValueAnimator previous = this.valueAnimator;
      if (previous != null) {
         previous.cancel();
      }

      // The animator runs only when animate is true and the change is at least 0.01. Otherwise the
      // value, fraction, descriptions and drawing are updated at once.
      if (animate && !(Math.abs(targetValue - this.value) < 0.01F)) {
         final float startVal = this.value;
         ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
         // The animator runs 0 to 1 as progress, with the start and target handed to the listener.
         // It lasts 420 ms in RESULT and 180 ms otherwise.
         animator.setDuration(this.state == SpeedometerState.RESULT ? 420L : 180L);
         animator.setInterpolator(new DecelerateInterpolator());
         animator.addUpdateListener(new SpeedAnimatorListener(this, startVal, targetValue));
         animator.start();
         this.valueAnimator = animator;
      } else {
         this.value = targetValue;
         this.fraction = toFraction(targetValue);
         this.updateDescriptions();
         this.invalidate();
      }
   }

   public final void updateDescriptions() {
      this.setContentDescription(this.getContext().getString(2131952862, new Object[]{this.value}));
      // View.setStateDescription exists only from API 30, so older devices get only the content
      // description.
      if (Build.VERSION.SDK_INT >= 30) {
         Context context = this.getContext();
         int stateRes;
         switch (this.state.ordinal()) {
            case 0:
               stateRes = 2131952879;
               break;
            case 1:
               stateRes = 2131952877;
               break;
            case 2:
               stateRes = 2131952878;
               break;
            case 3:
               stateRes = 2131952875;
               break;
            case 4:
               stateRes = 2131952876;
               break;
            default:
               // A state with an ordinal outside 0–4 throws here.
               throw new UnmatchedBranchException(12);
         }

         this.setStateDescription(context.getString(stateRes));
      }

   }

   @Override
   public final void onDetachedFromWindow() {
      // Both animators are cancelled and cleared so none keeps updating or invalidating a detached
      // view.
      ValueAnimator animator = this.valueAnimator;
      if (animator != null) {
         animator.cancel();
      }

      animator = this.loadingAnimator;
      if (animator != null) {
         animator.cancel();
      }

      this.valueAnimator = null;
      this.loadingAnimator = null;
      super.onDetachedFromWindow();
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // The desired size is 300 by 230 dp plus padding. resolveSize then fits it to the parent's
      // measure specs.
      int desiredWidth = this.getPaddingLeft() + (int)(300.0F * this.density) + this.getPaddingRight();
      int desiredHeight = this.getPaddingTop() + (int)(230.0F * this.density) + this.getPaddingBottom();
      this.setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      int width = this.getWidth();
      int paddingLeft = this.getPaddingLeft();
      int paddingRight = this.getPaddingRight();
      int height = this.getHeight();
      int paddingTop = this.getPaddingTop();
      int paddingBottom = this.getPaddingBottom();
      int contentWidth = width - paddingLeft - paddingRight;
      // 24dp of height is held back from the arc: 12dp above it plus 12dp of room below.
      float availableHeight = (float)(height - paddingTop - paddingBottom) - 24.0F * this.density;
      if (availableHeight < 0.0F) {
         availableHeight = 0.0F;
      }

      // The dial stays circular by taking the smaller side. With 300dp width and 230dp height, the
      // diameter is 206dp, centred with a (300-206)/2 = 47dp left offset.
      float arcDiameter = Math.min((float)contentWidth, availableHeight);
      float arcLeft = ((float)contentWidth - arcDiameter) / 2.0F + (float)this.getPaddingLeft();
      float arcTop = 12.0F * this.density + (float)this.getPaddingTop();
      this.arcBounds.set(arcLeft, arcTop, arcLeft + arcDiameter, arcTop + arcDiameter);
      // Starting at 135 degrees with a 270-degree sweep leaves a 90-degree gap centred at the
      // bottom.
      canvas.drawArc(this.arcBounds, 135.0F, 270.0F, false, this.trackPaint);
      if (this.state == SpeedometerState.LOADING) {
         canvas.drawArc(this.arcBounds, this.sweepOffset + 135.0F, 72.0F, false, this.progressPaint);
      } else if (this.fraction > 0.0F) {
         // Fraction 0.5 sweeps 135 degrees. At zero nothing is drawn, so no round-capped dot
         // appears.
         canvas.drawArc(this.arcBounds, 135.0F, this.fraction * 270.0F, false, this.progressPaint);
      }

      float textX = (float)this.getWidth() / 2.0F;
      // The value baseline sits 55% of the way down the arc box, and the unit text goes 32dp below
      // it.
      float textY = arcDiameter * 0.55F + arcTop;
      String valueText = String.format(Locale.getDefault(), "%.1f", Arrays.copyOf(new Object[]{this.value}, 1));
      canvas.drawText(valueText, textX, textY, this.valuePaint);
      canvas.drawText(this.getContext().getString(2131952361), textX, this.density * 32.0F + textY, this.unitPaint);
   }

   static {
      DEFAULT_INDEX = 0;
   }
}
