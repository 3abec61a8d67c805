package com.teldevel.libcocoscreator2dx.tsinterface.bean

/**
 * One request of the game's script: the shell's method to run, the id its answer carries back, and
 * its arguments (stringData holds JSON text, for example a banner's rect).
 */
class TsParamBean {
    var method: String? = null
    var callbackId: Int = 0
    var data: Any? = null
    var stringData: String? = null
}
