package uz.nirvanatv.app.section;

import android.content.Intent;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uz.nirvanatv.app.R;

/**
 * Starts the phone front end under Robolectric against the stub server (not part of the test
 * suite): StartActivity, then the MainActivity it opens; prints what the main screen shows.
 * mvn -o test -Dtest=PhoneStart
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneStart extends PhoneTestBase {
    @Test
    public void start() throws Exception {
        internet(true);
        StartActivity start = launch(StartActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        waitFor(start::isFinishing);
        MainActivity main = launch(MainActivity.class, started(MainActivity.class.getName()));
        Spinner spinner = (Spinner) main.binding.spinner;
        waitFor(() -> main.findViewById(R.pid.list) != null && ((RecyclerView) main.findViewById(R.pid.list)).getAdapter().getItemCount() > 0);
        StringBuilder sections = new StringBuilder();
        for (int i = 0; i < spinner.getCount(); i++) {
            sections.append(i == spinner.getSelectedItemPosition() ? " [" : " ").append(main.spinnerAdapter.getItem(i).displayName())
                    .append(i == spinner.getSelectedItemPosition() ? "]" : "");
        }
        System.out.println("Sections:" + sections);
        RecyclerView list = main.findViewById(R.pid.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + ((android.widget.TextView) list.getChildAt(i).findViewById(R.pid.item_title)).getText());
        }
    }
}
