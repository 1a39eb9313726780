/*
 * Builds the support screen: it inflates the layout, installs the toolbar as action bar, and sets
 * the title and a formatted version line. It then gives each tappable row a SupportClickListener
 * carrying its own integer code, 0 through 10 each used once. The speed-test row is visible only
 * when SpeedTestEngine reports itself enabled. The toolbar's home item is routed to the
 * back-pressed dispatcher.
 */
package uz.nirvanatv.app.section.support;

import supportui.SupportClickListener;

import measurement.SpeedTestEngine;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.c_2;

import base.BaseActivity;

public final class SupportActivity extends BaseActivity {
   public static final int DEFAULT_INDEX;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(2131558428);
      View toolbarView = this.findViewById(2131361991);
      // The screen can't work without its toolbar, so a layout missing it fails at once instead of
      // later in setSupportActionBar.
      if (toolbarView == null) {
         throw new IllegalArgumentException("Required value was null.");
      }
      this.setSupportActionBar((Toolbar)toolbarView);
      c_2 actionBar = this.s();
      if (actionBar != null) {
         actionBar.D(true);
      }

      c_2 actionBarAgain = this.s();
      if (actionBarAgain != null) {
         actionBarAgain.F();
      }

      this.setTitle(this.getString(2131952915));
      TextView versionView = (TextView)this.findViewById(2131363427);
      // The version string resource is filled with two fixed arguments given in code.
      String versionText = this.getString(2131952995, new Object[]{"1.0.14", "google"});
      versionView.setText(versionText);
      this.findViewById(2131363267).setOnClickListener(new SupportClickListener(this, 0));
      this.findViewById(2131363266).setOnClickListener(new SupportClickListener(this, 3));
      this.findViewById(2131363213).setOnClickListener(new SupportClickListener(this, 4));
      this.findViewById(2131363027).setOnClickListener(new SupportClickListener(this, 5));
      View speedTestView = this.findViewById(2131363146);
      // 0 is View.VISIBLE and 8 is View.GONE. A disabled speed test collapses the row instead of
      // leaving a blank gap.
      speedTestView.setVisibility(SpeedTestEngine.getInstance().isEnabled() ? 0 : 8);
      speedTestView.setOnClickListener(new SupportClickListener(this, 6));
      this.findViewById(2131363172).setOnClickListener(new SupportClickListener(this, 7));
      this.findViewById(2131363415).setOnClickListener(new SupportClickListener(this, 8));
      this.findViewById(2131362977).setOnClickListener(new SupportClickListener(this, 9));
      this.findViewById(2131362510).setOnClickListener(new SupportClickListener(this, 10));
      this.findViewById(2131363299).setOnClickListener(new SupportClickListener(this, 1));
      this.findViewById(2131362842).setOnClickListener(new SupportClickListener(this, 2));
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      boolean handled;
      // 16908332 is android.R.id.home, the toolbar's up arrow. It behaves like the system back
      // action, so any registered back callbacks run.
      if (item.getItemId() == 16908332) {
         this.getOnBackPressedDispatcher().onBackPressed();
         handled = true;
      } else {
         // Any other item is left to the superclass.
         handled = super.onOptionsItemSelected(item);
      }

      return handled;
   }

   static {
      DEFAULT_INDEX = 0;
   }
}
