/*
 * Displays a single image. Glide loads the URL from the "url" intent extra into the ImageView, and
 * the "title" extra becomes the activity title. onCreate throws IllegalArgumentException if the
 * layout lacks either the toolbar view or the image view. Menu item 16908332 finishes the
 * activity, and other items go to the superclass.
 */
package uz.nirvanatv.app.section;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.RequestBuilder;

import common.BaseActivity;

public final class ImageActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558497);
        View findViewById = findViewById(2131361991);
        if (findViewById == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        u((Toolbar) findViewById);
        com.bumptech.glide.c_2 actionBar = s();
        if (actionBar != null) {
            actionBar.D(true);
        }
        setTitle(getIntent().getStringExtra("title"));
        // Glide.with(this) ties the request to this activity's lifecycle, and the load runs
        // asynchronously, so the image appears after onCreate returns.
        RequestBuilder request = com.bumptech.glide.Glide.with(this).load(getIntent().getStringExtra("url"));
        View imageView = findViewById(2131362492);
        if (imageView == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        request.into((ImageView) imageView);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }
}
