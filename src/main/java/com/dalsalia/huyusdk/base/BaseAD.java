package com.dalsalia.huyusdk.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of every loaded ad. The extra map carries what a loader learns about the ad (title, desc,
 * image url) for the code that shows it.
 */
public class BaseAD {
    private Map<String, Object> extra = new HashMap<>();

    public Map<String, Object> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, Object> extra) {
        this.extra = extra;
    }
}
