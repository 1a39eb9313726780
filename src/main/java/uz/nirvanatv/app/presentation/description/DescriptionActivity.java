/*
 * Displays a title and a description passed in the intent, on a background whose color can also
 * come from the intent, with a close button that finishes the activity.
 */
package uz.nirvanatv.app.presentation.description;

import app.ui.presenter.InjectableActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import uz.nirvanatv.app.R;

/**
 * Plain-text description viewer.
 */
public final class DescriptionActivity extends InjectableActivity {

    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131623967);

        View     root  = findViewById(R.id.desc_root);
        TextView title = findViewById(R.id.desc_title);
        TextView text  = findViewById(R.id.desc_text);
        Button   close = findViewById(R.id.desc_close);

        // Falls back to a color resource when the caller passes no color.
        int bgColor = getIntent().getIntExtra("extra_bg_color",
                getColor(2131099730));
        root.setBackgroundColor(bgColor);

        String titleStr = getIntent().getStringExtra("extra_title");
        // A missing extra shows as empty text instead of null.
        title.setText(titleStr != null ? titleStr : "");

        String descStr = getIntent().getStringExtra("extra_description");
        text.setText(descStr != null ? descStr : "");

        close.setOnClickListener(v -> finish());
        // Starts focus on the close button so it can be pressed without navigating first.
        close.requestFocus();
    }
}
