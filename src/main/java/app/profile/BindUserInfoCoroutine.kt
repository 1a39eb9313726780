/*
 * Fetches the current user off the main thread, then fills the title with the user's id, name and
 * email, and rebuilds the button list. The name gets the profile name in brackets when the stored
 * profile id matches a loaded profile. The last step launches emptyStateFocusCoroutine, which adds
 * the profile buttons and sets focus. When the user fetch fails, guest buttons are appended
 * instead.
 */
package app.profile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R

suspend fun AccountMenuFragment.bindUserInfoCoroutine() {
        // 异步获取后端 user 信息并渲染
        val userRes = withContext(Dispatchers.IO) { loadAuthUserCoroutine() }
        // The IO call suspends, so return if the fragment was detached meanwhile, before touching
        // views or resources.
        if (!isAdded) return
        userRes.getOrNull()?.let { u ->
            user = u
            // 读取 tokenStorage 中的 profileId，尝试匹配 profile 名称
            val profileId = tokenStorage.getProfileId()
            // A missing stored id, a failed profile load or no matching id leaves profileName
            // null, which drops the bracketed suffix.
            val profileName = profileId?.let { pid ->
                val pres = withContext(Dispatchers.IO) { loadProfilesCoroutine() }
                pres.getOrNull()?.firstOrNull { it.id == pid }?.name
            }
            if (!isAdded) return
            val userInfo = buildString {
                append(getString(R.string.user_info_id, u.id.toString()))
                append("\n")
                append(getString(R.string.user_info_name, u.name ?: ""))
                profileName?.let { pn -> append(" (").append(pn).append(")") }
                append("\n")
                append(getString(R.string.user_info_email, u.email ?: ""))
            }
            titleView?.text = userInfo
            // 渲染菜单选项
            buttonContainer?.removeAllViews()
            addButton(getString(R.string.user_menu_favorites))
            addButton(getString(R.string.user_menu_recommended))
            addButton(getString(R.string.user_menu_redeem))
            addButton(getString(R.string.user_exit_profile))
            addButton(getString(R.string.user_settings))
            addButton(getString(R.string.user_logout))
            // 确保焦点在默认第一项
            scope?.launch { emptyStateFocusCoroutine() }
        }
        // 获取失败：显示默认菜单
        if (userRes.exceptionOrNull() != null && isAdded) {
            addButton(getString(R.string.user_menu_title))
            addButton(getString(R.string.user_guest_redeem))
            addButton(getString(R.string.user_guest_exit_profile))
        }
    }
