/*
 * Holds Java-visible, mutable ad settings that the banner and splash loaders read when they build
 * ad slots. Spot ids are stored as strings and parsed to Int where they are used.
 */
package com.teldevel.libcocoscreator2dx.advertisement

object AdvertisementId {
     @JvmField
     var adAppId: String = "YOUR_AD_APP_ID"
     @JvmField
     var adAppKey: String = "YOUR_AD_APP_KEY"

     @JvmField
     var bannerMid: String = "931"
     @JvmField
     var splashMid: String = "928"
     @JvmField
     var videoMid: String = "929"
     @JvmField
     var feedMid: String = "935"

     @JvmField
     var bannerSpotId: String = "12"
     @JvmField
     var splashSpotId: String = "12"
     @JvmField
     var videoSpotId: String = "24"


     @JvmField
     var insertVideoMid: String = "1454"


    /**
     * GetOpenAdConfig overwrites both timings when its request succeeds, and they stay 0 until
     * then.
     */
    @JvmField
    var newUserAdTime = 0
    @JvmField
    var backgroundAdTime = 0
}
