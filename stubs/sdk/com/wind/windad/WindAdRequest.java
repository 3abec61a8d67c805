// Stands in for the Sigmob (Wind) ad SDK's request (com.wind.windad.WindAdRequest).
package com.wind.windad;

import java.util.Map;

public class WindAdRequest {
    private final String placementId;

    public WindAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
