package v4

import android.content.Context
import android.content.Intent

/**
 * Opens the devices screen; [token] and [deviceLimit] go to DeviceListFragment as they are. The
 * screen is named by class name, as in DetailIntents.
 */
object DevicesBottomSheetFragment {
    @JvmStatic
    fun open(context: Context, token: String?, deviceLimit: String?) {
        context.startActivity(
            Intent().setClassName(context, "uz.nirvanatv.app.presentation.devices.DevicesActivity")
                .putExtra("token", token)
                .putExtra("device_limit", deviceLimit)
        )
    }
}
