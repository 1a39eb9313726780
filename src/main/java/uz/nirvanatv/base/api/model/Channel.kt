/*
 * Channel model that Realm stores and Gson fills from JSON, with snake_case keys mapped onto
 * camelCase fields. The class is open to extend RealmObject, so it cannot be a data class and
 * supplies its own copy.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName as b_2
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.io.Serializable

/**
 * Default values on every parameter give Realm the no-argument constructor it needs; id is the
 * primary key, so each stored channel needs a distinct id.
 */
open class Channel(
    @PrimaryKey
    var id: Int = 0,
    var name: String? = null,
    var num: Int = 0,
    var icon: ChannelIcon? = null,
    var fav: Boolean = false,

    @b_2("input_quality")
    var inputQuality: String? = null,
    @b_2("is_free")
    var isFree: Boolean = false,
    @b_2("required_services")
    var requiredServices: RealmList<Int>? = null
) : RealmObject(), Serializable {

    /**
     * Builds a new Channel and replaces only the named fields; icon and requiredServices are
     * passed by reference, so the copy shares those objects with the original.
     */
    fun copy(
        id: Int = this.id,
        name: String? = this.name,
        num: Int = this.num,
        icon: ChannelIcon? = this.icon,
        fav: Boolean = this.fav,
        inputQuality: String? = this.inputQuality,
        isFree: Boolean = this.isFree,
        requiredServices: RealmList<Int>? = this.requiredServices
    ): Channel = Channel(id, name, num, icon, fav, inputQuality, isFree, requiredServices)
}
