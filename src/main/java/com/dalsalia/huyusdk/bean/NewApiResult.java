package com.dalsalia.huyusdk.bean;

import java.util.List;

/**
 * One new-API ad; which part is filled depends on the ad type asked for.
 */
public class NewApiResult {
    /** Where a click on the ad leads. */
    public String clickUrl;
    public Banner banner;
    public NewsFeed newsfeed;
    public MotivationalVideo motivationalVideo;

    public static class Banner {
        public List<Image> images;
    }

    public static class Image {
        public String url;
    }

    public static class NewsFeed {
        public NewsFeedData data;
    }

    public static class NewsFeedData {
        public String title;
        public String desc;
        public String imageUrl;
    }

    public static class MotivationalVideo {
        public String url;
    }
}
