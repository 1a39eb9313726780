package app.account.steps

import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.Fragment
import uz.nirvanatv.app.R
import uz.nirvanatv.app.domain.model.AuthResult
import uz.nirvanatv.app.presentation.devices.DevicesActivity

/**
 * What every sign-in step does with a login's outcome: signed in closes the sign-in screen with
 * RESULT_OK, a device limit opens the device list with the server's token, errors are shown.
 */
fun showAuthResult(fragment: Fragment, result: AuthResult) {
    val activity = fragment.activity ?: return
    when (result) {
        is AuthResult.Success -> {
            activity.setResult(-1)
            activity.finish()
        }
        is AuthResult.DeviceLimit -> activity.startActivity(
            Intent(activity, DevicesActivity::class.java)
                .putExtra("token", result.token)
                .putExtra("device_limit", result.deviceLimit)
        )
        is AuthResult.FieldErrors -> Toast.makeText(
            activity,
            result.errors.values.flatten().joinToString("\n").ifEmpty { result.message ?: fragment.getString(R.string.auth_unknown_error) },
            Toast.LENGTH_LONG,
        ).show()
        is AuthResult.GeneralError -> Toast.makeText(activity, result.message, Toast.LENGTH_LONG).show()
    }
}

/** Opens the code step for the login a code was sent to. */
fun showCodeStep(fragment: Fragment, login: String) {
    androidx.leanback.app.I_2.e0(
        fragment.parentFragmentManager,
        OtpVerificationFragment().apply { arguments = android.os.Bundle().apply { putString("email", login) } },
    )
}
