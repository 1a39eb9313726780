package ui

import uz.nirvanatv.app.section.StartActivity

/** Posted by StartActivity: when the sections have not come within the time, the default section opens. */
class TimeoutRunnable(private val activity: StartActivity) : Runnable {
    override fun run() {
        if (activity.canNavigate && !activity.hasNavigated && !activity.isFinishing) {
            activity.hasNavigated = true
            activity.openDefaultSection()
        }
    }
}
