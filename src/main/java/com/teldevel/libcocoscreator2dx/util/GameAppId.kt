package com.teldevel.libcocoscreator2dx.util

/**
 * Ids of the game and its user that every ad request carries; AppActivity fills them at start.
 */
object GameAppId {
    @JvmField
    var userId: String? = ""
    @JvmField
    var appId: String? = ""
    @JvmField
    var uuid: String? = ""
    @JvmField
    var oaid: String? = ""
}
