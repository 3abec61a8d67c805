package com.teldevel.libcocoscreator2dx.advertisement.bean

/**
 * The "openingtheadvertising" entry: seconds a new user goes without the background ad, and
 * seconds in the background before it plays.
 */
class OpenAdConfig {
    var newUserTimeSec: Int = 0
    var backgroundTimeSeC: Int = 0
}
