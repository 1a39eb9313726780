package uz.nirvanatv.app.section

import android.content.Context
import android.content.Intent
import common.BaseActivity

/** The "import playlist" screen StartActivity names; its button is never shown, so it has no content. */
class ImportPlaylistActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, ImportPlaylistActivity::class.java)
    }
}
