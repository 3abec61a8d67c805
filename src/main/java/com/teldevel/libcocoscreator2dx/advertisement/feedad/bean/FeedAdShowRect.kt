package com.teldevel.libcocoscreator2dx.advertisement.feedad.bean

/**
 * Where the game wants an ad drawn, in pixels of the game view.
 */
class FeedAdShowRect {
    var x: Double = 0.0
    var y: Double = 0.0
    var width: Double = 0.0
    var height: Double = 0.0
}
