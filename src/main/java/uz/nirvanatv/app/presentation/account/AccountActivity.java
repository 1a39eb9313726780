/*
 * Opens an account screen for one user. The activity runs its injection setup and checks that the
 * launching intent carries a positive user id. It then hands the user's name, email, avatar link,
 * balance and currency to a new BalanceGuidedStepFragment through its arguments. The component
 * manager is created lazily and shared by b() and performInjection, and onDestroy clears the
 * delegate's n field that was set during creation.
 */
package uz.nirvanatv.app.presentation.account;

import app.account.steps.ActivityInjectionListener;

import B4.k_2;

import app.ui.presenter.InjectableActivity;

import U4.b_2;

import balance.BalanceGuidedStepFragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.leanback.app.I_2;

public final class AccountActivity extends i0.w_2 implements b_2 {
   /**
    * volatile is what lets the double-checked locking below hand a fully built manager to other
    * threads.
    */
   public volatile S4.b_2 componentManager;
   public k_2 injectionDelegate;
   public final Object componentLock = new Object();
   public boolean injected = false;
   public static final int INITIAL_VALUE = 0;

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

   /**
    * Must run first in onCreate. It calls the superclass onCreate, then, only when the application
    * implements b_2, keeps the manager's c() result and sets its n to d() if its o() returns true.
    */
   public final void performInjection(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (this.getApplication() instanceof b_2) {
         this.injectionDelegate = this.getComponentManager().c();
         if (this.injectionDelegate.o()) {
            this.injectionDelegate.n = this.d();
         }
      }

   }

   public AccountActivity() {
      // Each activity in these files passes its own integer to ActivityInjectionListener here: 26,
      // 0, 1 and 2.
      this.g(new ActivityInjectionListener(26, this));
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      this.performInjection(savedInstanceState);
      // A null bundle means a fresh start; when the activity is recreated from saved state, no new
      // fragment is built.
      if (savedInstanceState == null) {
         int userId = this.getIntent().getIntExtra("extra_user_id", -1);
         // A missing extra falls back to -1, so the screen closes unless a positive id was sent;
         // for example, id 0 or no id at all finishes at once.
         if (userId <= 0) {
            this.finish();
            return;
         }

         String userName = this.getIntent().getStringExtra("extra_user_name");
         String userEmail = this.getIntent().getStringExtra("extra_user_email");
         // The balance defaults to 0.0 when absent, while the string extras may be null and are
         // passed on as they are.
         double userBalance = this.getIntent().getDoubleExtra("extra_user_balance", 0.0);
         String userCurrency = this.getIntent().getStringExtra("extra_user_balance_currency");
         String avatarUrl = this.getIntent().getStringExtra("extra_user_avatar_url");
         BalanceGuidedStepFragment fragment = new BalanceGuidedStepFragment();
         Bundle args = new Bundle();
         args.putInt("arg_user_id", userId);
         args.putString("arg_user_name", userName);
         args.putString("arg_user_email", userEmail);
         args.putString("arg_user_avatar_url", avatarUrl);
         args.putDouble("arg_user_balance", userBalance);
         args.putString("arg_user_balance_currency", userCurrency);
         fragment.setArguments(args);
         I_2.f0(this, fragment);
      }

   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // The delegate is null when the application does not implement b_2, since injection is then
      // skipped.
      if (this.injectionDelegate != null) {
         this.injectionDelegate.n = null;
      }

   }
}
