package app.account.steps

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Lets Java code hand a task with a suspend body to `launch` as its block, the way the code builds
 * one (`new Task(args, null)` passed to `B_2.p`).
 */
abstract class LaunchedTask : (CoroutineScope, Continuation<Unit>) -> Any? {
    abstract suspend fun run()

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(completion)
}
