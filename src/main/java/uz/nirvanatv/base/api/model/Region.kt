/*
 * Mutable, Gson-mapped record of region details: domain, IP and site regions, host, IP and a
 * speedtest URL, with every field nullable and defaulting to null.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName as b_2

import java.io.Serializable

data class Region(
    @b_2("domain_region")
    var domainRegion: String? = null,
    var host: String? = null,
    var ip: String? = null,
    @b_2("ip_region")
    var ipRegion: String? = null,
    @b_2("site_region")
    var siteRegion: String? = null,
    @b_2("speedtest_url")
    var speedtestUrl: String? = null
) : Serializable
