/*
 * A dialog fragment whose view is built in code: a single-line search field over a result list,
 * inside an AlertDialog with a cancel button. The editor action triggers search, which drops blank
 * queries and asks the API. On the main thread it fills two parallel lists, found with the User
 * objects and the adapter with their names, so a tapped row's position indexes found. Requests go
 * into requests, which onDestroyView clears.
 */
package profile;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import fragments.FragmentController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.profile.ProfileActivity;
import uz.nirvanatv.base.api.model.User;

/** Finds users by name (the keyboard's search action); a found user's profile opens on a tap. */
public final class SearchUserDialog extends DialogFragment {
    public EditText input;
    public ListView results;
    /**
     * Kept in step with the list adapter, so index i here is row i on screen.
     */
    private final List<User> found = new ArrayList<>();
    private final CompositeDisposable requests = new CompositeDisposable();

    /** show. */
    public void k0(FragmentController controller, String tag) {
        show(controller.manager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        input = new EditText(requireContext());
        input.setHint(R.string.q_profile_search_hint);
        input.setSingleLine();
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Any editor action, not only the search key, runs a search; returning true consumes it.
        input.setOnEditorActionListener((view, action, event) -> {
            search(input.getText().toString().trim());
            return true;
        });
        ArrayAdapter<String> names = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        results = new ListView(requireContext());
        results.setAdapter(names);
        results.setOnItemClickListener((parent, view, position, id) -> {
            // Opens ProfileActivity through the user_id extra, which ProfileCallbacks reads to
            // choose whose page loads.
            startActivity(new Intent(requireContext(), ProfileActivity.class).putExtra("user_id", found.get(position).getId()));
            dismiss();
        });
        LinearLayout box = new LinearLayout(requireContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(input);
        box.addView(results);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.q_profile_search_title)
                .setView(box)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onDestroyView() {
        // Disposes pending searches so their callbacks never touch the torn-down views.
        requests.clear();
        super.onDestroyView();
    }

    private void search(String query) {
        // The caller trims the text, so input made only of spaces is ignored too.
        if (query.isEmpty()) {
            return;
        }
        ArrayAdapter<String> names = (ArrayAdapter<String>) results.getAdapter();
        requests.add(core.SpeedTestEngine.api().searchUsers(query).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            found.clear();
            names.clear();
            for (User user : response.data) {
                found.add(user);
                names.add(user.getName());
            }
            // An empty result has already cleared the previous rows before the error is shown.
            if (found.isEmpty()) {
                input.setError(input.getContext().getString(R.string.q_profile_no_users));
            }
        }, error -> input.setError(input.getContext().getString(R.string.message_something_went_wrong))));
    }
}
