/*
 * Shows a QR-code login screen. onCreate runs the shared injection setup, binds six views, hides
 * all but the progress bar and starts QrLoginStatusFetch as a coroutine job given this activity.
 * Two jobs and a countdown timer are held as fields so onDestroy can cancel them before releasing
 * the injection delegate. onStop cancels the timer and finishes the screen with a cancelled
 * result, so the login does not resume once the screen is left.
 */
package uz.nirvanatv.app.presentation.auth;

import app.account.steps.QrLoginStatusFetch;
import app.account.steps.MultiModeCountDownTimer;
import app.account.steps.ActivityInjectionListener;

import B4.k_2;

import U4.b_2;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import i0.w_2;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import uz.nirvanatv.app.util.OtpView;

import app.auth.AuthRepository;

import y5.B_2;
import y5.J_2;
import kotlinx.coroutines.Job;

public final class QrLoginActivity extends w_2 implements b_2 {
   public volatile S4.b_2 componentManager;
   public k_2 injectionDelegate;
   public final Object componentLock = new Object();
   public boolean injected = false;
   public ImageView qrImage;
   public ProgressBar progressBar;
   public TextView leftTimeLabel;
   public OtpView otpView;
   public TextView qrInstructionsText;
   public TextView titleLabel;
   public AuthRepository qrLoginRepository;
   public String qrToken;
   public Job pollingJob;
   public Job loadJob;
   public MultiModeCountDownTimer countdownTimer;
   public Date lastRefreshTime;
   /**
    * Set to 300 seconds, five minutes, in the constructor.
    */
   public long timeoutSeconds;

   @Override
   public final Object b() {
      return this.getComponentManager().b();
   }

   // Lazily created with double-checked locking.
   public final S4.b_2 getComponentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new S4.b_2((Activity)this);
            }
         }
      }

      return this.componentManager;
   }

   public final void performInjection(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (this.getApplication() instanceof b_2) {
         this.injectionDelegate = this.getComponentManager().c();
         if (this.injectionDelegate.o()) {
            this.injectionDelegate.n = this.d();
         }
      }

   }

   /**
    * Calls the superclass onDestroy and then clears the delegate's n. onDestroy calls this last,
    * so the jobs and timer are cancelled first.
    */
   public final void releaseDelegate() {
      super.onDestroy();
      if (this.injectionDelegate != null) {
         this.injectionDelegate.n = null;
      }

   }

   public QrLoginActivity() {
      this.g(new ActivityInjectionListener(2, this));
      this.timeoutSeconds = 300L;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      this.performInjection(savedInstanceState);
      // Each lookup below throws at once if the layout lacks that view, rather than failing later
      // when the view is used.
      this.setContentView(2131623971);
      View view = this.findViewById(2131428263);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      this.qrImage = (ImageView)view;
      view = this.findViewById(2131428244);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      this.progressBar = (ProgressBar)view;
      view = this.findViewById(2131427989);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      this.leftTimeLabel = (TextView)view;
      view = this.findViewById(2131427561);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      this.otpView = (OtpView)view;
      view = this.findViewById(2131428264);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      this.qrInstructionsText = (TextView)view;
      view = this.findViewById(2131428469);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      this.titleLabel = (TextView)view;
      // Only the progress bar is visible until the coroutine below has loaded the screen.
      ImageView image = this.qrImage;
      if (image == null) {
         Intrinsics.throwUninitializedPropertyAccessException("qrImage");
      }

      // 4 is View.INVISIBLE, which hides a view but keeps its layout space; 0, used for the
      // progress bar, is View.VISIBLE.
      image.setVisibility(4);
      View target = (View)this.leftTimeLabel;
      if (target == null) {
         Intrinsics.throwUninitializedPropertyAccessException("leftTimeLabel");
      }

      target.setVisibility(4);
      target = (View)this.qrInstructionsText;
      if (target == null) {
         Intrinsics.throwUninitializedPropertyAccessException("qrInstructionsText");
      }

      target.setVisibility(4);
      target = (View)this.titleLabel;
      if (target == null) {
         Intrinsics.throwUninitializedPropertyAccessException("titleLabel");
      }

      target.setVisibility(4);
      target = (View)this.progressBar;
      if (target == null) {
         Intrinsics.throwUninitializedPropertyAccessException("progressBar");
      }

      target.setVisibility(0);
      image = this.qrImage;
      if (image == null) {
         Intrinsics.throwUninitializedPropertyAccessException("qrImage");
      }

      image.setVisibility(4);
      // The job is kept in loadJob so onDestroy can cancel it if the screen closes while loading.
      this.loadJob = B_2.p(B_2.a(J_2.b), null, new QrLoginStatusFetch(this, null), 3);
   }

   @Override
   public final void onDestroy() {
      // Either job and the timer may still be null if the screen closes before they start, so each
      // one is checked before it is cancelled.
      Job job = this.pollingJob;
      if (job != null) {
         B_2.f(job);
      }

      Job load = this.loadJob;
      if (load != null) {
         B_2.f(load);
      }

      CountDownTimer timer = this.countdownTimer;
      if (timer != null) {
         timer.cancel();
      }

      this.releaseDelegate();
   }

   // Leaving the screen abandons the QR login.
   @Override
   public final void onStop() {
      super.onStop();
      CountDownTimer timer = this.countdownTimer;
      if (timer != null) {
         timer.cancel();
      }

      // An activity that is already finishing is skipped, which avoids a second finish. Otherwise
      // result code 0, Activity.RESULT_CANCELED, is reported to the caller.
      if (!this.isFinishing()) {
         this.setResult(0);
         this.finish();
      }

   }
}
