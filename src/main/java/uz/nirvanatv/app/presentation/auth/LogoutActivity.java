/*
 * Hosts an AccountStepFragment, adding it only when the activity starts fresh rather than from
 * saved state. The shared injection setup runs first in onCreate. It keeps the delegate from the
 * lazily built component manager, and onDestroy later clears that delegate's n field.
 */
package uz.nirvanatv.app.presentation.auth;

import app.account.steps.ActivityInjectionListener;
import app.account.steps.AccountStepFragment;

import B4.k_2;

import U4.b_2;

import android.app.Activity;
import android.os.Bundle;

import androidx.leanback.app.I_2;

import i0.w_2;

public final class LogoutActivity extends w_2 implements b_2 {
   /**
    * volatile lets the unlocked first check in getComponentManager safely see a manager built by
    * another thread.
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

   public final void performInjection(Bundle savedInstanceState) {
      // The superclass onCreate is called from here, so onCreate must call this method first.
      super.onCreate(savedInstanceState);
      if (this.getApplication() instanceof b_2) {
         this.injectionDelegate = this.getComponentManager().c();
         if (this.injectionDelegate.o()) {
            this.injectionDelegate.n = this.d();
         }
      }

   }

   public LogoutActivity() {
      this.g(new ActivityInjectionListener(1, this));
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      this.performInjection(savedInstanceState);
      // With saved state present, no new fragment is created.
      if (savedInstanceState == null) {
         AccountStepFragment fragment = new AccountStepFragment();
         I_2.f0(this, fragment);
      }

   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // The delegate stays null when the application is not a b_2.
      if (this.injectionDelegate != null) {
         this.injectionDelegate.n = null;
      }

   }
}
