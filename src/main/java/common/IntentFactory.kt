package common

import android.content.Context
import android.content.Intent
import uz.nirvanatv.app.section.MainActivity

/** Intents of the phone front end's screens. */
object IntentFactory {
    /** MainActivity showing the section of this type. */
    @JvmStatic
    fun newSectionIntent(context: Context, sectionType: String): Intent =
        Intent(context, MainActivity::class.java).putExtra("type", sectionType)
}
