package listeners;

import android.view.View;
import android.widget.AdapterView;

import uz.nirvanatv.app.section.MainActivity;
import uz.nirvanatv.base.api.model.Section;

/**
 * MainActivity's section spinner (selector 2): a chosen section is shown. The spinner's first
 * report repeats the section applySelectedSection already showed and is skipped.
 */
public final class ItemSelectedHandler implements AdapterView.OnItemSelectedListener {
    private final MainActivity activity;

    public ItemSelectedHandler(int selector, MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (!activity.isSpinnerInitialized) {
            activity.isSpinnerInitialized = true;
            if (activity.sectionIndex != null && activity.sectionIndex == position) {
                return;
            }
        }
        activity.selectSection((Section) activity.sections.get(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
