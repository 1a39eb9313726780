/*
 * Binds the account menu fragment to its fragment component. Both onAttach overloads make sure a
 * ContextWrapper from FragmentComponentManager exists, then copy the auth, profile and session
 * singletons into AccountMenuFragment once. getContext and onGetLayoutInflater hand out contexts
 * wrapped with this fragment, so lookups made through them reach the fragment component.
 * generatedComponent creates its manager lazily under lock.
 */
package app.profile

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import app.auth.AuthRepository
import app.di.FragmentComponentImpl
import app.profile2.ProfileRepository
import app.session.SessionStore
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

/**
 * Hilt base of AccountMenuFragment, written out like the app's other Hilt bases: the context is
 * wrapped with the fragment component and the menu's fields are filled once on attach.
 */
abstract class HiltMenuFragment : Fragment(), GeneratedComponentManager<Any> {
    /**
     * Volatile is needed for the double-checked locking in generatedComponent.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private var componentContext: ContextWrapper? = null
    /**
     * When this is true, getContext keeps returning the wrapper even after the fragment has lost
     * its context.
     */
    private var disableGetContextFix = false
    /**
     * androidx's onAttach(Context) calls onAttach(Activity) when there is a host activity, so one
     * attach reaches injectIfNeeded twice; this flag makes the second call a no-op.
     */
    private var injected = false
    private val lock = Any()

    private fun ensureContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private fun injectIfNeeded() {
        if (!injected) {
            // The flag is set before the lookups, so if a cast fails, the injection is not
            // retried.
            injected = true
            // The component must be a FragmentComponentImpl and this must be an
            // AccountMenuFragment, or these casts throw ClassCastException.
            val component = generatedComponent() as FragmentComponentImpl
            val fragment = this as AccountMenuFragment
            fragment.authRepository = component.singletonComponent.authRepositoryProvider.get() as AuthRepository
            fragment.profileRepository = component.singletonComponent.profileRepositoryProvider.get() as ProfileRepository
            fragment.tokenStorage = component.singletonComponent.sessionStoreProvider.get() as SessionStore
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = componentContext
        // On the first attach the wrapper is still null and the check passes. A later attach to a
        // different activity throws IllegalStateException before the old wrapper could be reused.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContextWrapper()
        injectIfNeeded()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        injectIfNeeded()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Inflated views get a context that carries this fragment, so they can reach its
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun generatedComponent(): Any {
        // The outer check avoids the lock once the manager exists; the inner one stops two threads
        // from each creating one.
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // With no parent context and the fix enabled, null is returned, as a detached fragment
        // should.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        ensureContextWrapper()
        return componentContext
    }
}
