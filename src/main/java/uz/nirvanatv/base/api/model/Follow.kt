/*
 * Records one user following another, with optional embedded User objects for both sides.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName as b_2

import java.io.Serializable

/**
 * isMutually is an Int, not a Boolean, and every field is var, so values can change after parsing.
 */
data class Follow(
    @b_2("user_id") var userId: Int = 0,
    @b_2("follow_user_id") var followUserId: Int = 0,
    @b_2("is_mutually") var isMutually: Int = 0,

    var user: User? = null,
    @b_2("follow_user")
    var followUser: User? = null
) : Serializable
