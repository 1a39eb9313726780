package devices;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import services.AppServices;

import uz.nirvanatv.app.R;
import uz.nirvanatv.base.api.model.Device;

/**
 * The account's devices (opened from the settings, where "token", "device_limit" and
 * "device_count" are null): loaded from the server and listed by brand and model. A failed load
 * goes to the host (DeviceLimitListener) and closes the dialog.
 */
public final class DeviceLimitFragment extends DialogFragment {
    private Disposable request;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ArrayAdapter<String> devices = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        request = AppServices.api().getDevices()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> {
                    for (Device device : answer.data) {
                        devices.add(device.getBrand() + " " + device.getModel());
                    }
                }, error -> {
                    ((DeviceLimitListener) requireActivity()).onLoadFailed();
                    dismissAllowingStateLoss();
                });
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.menu_my_devices)
                .setAdapter(devices, null)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public void onDestroy() {
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }
}
