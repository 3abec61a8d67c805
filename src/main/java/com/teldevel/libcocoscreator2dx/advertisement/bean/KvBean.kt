package com.teldevel.libcocoscreator2dx.advertisement.bean

/**
 * The game server's answer to a kv lookup: code 0 with the entry's value, or an error code.
 */
class KvBean {
    var code: Int = 0
    var msg: String? = null
    var data: DataBean? = null

    class DataBean {
        var `val`: String? = null
    }
}
