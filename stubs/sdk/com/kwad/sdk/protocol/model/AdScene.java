// Stands in for the Kuaishou ad SDK's ad request scene (com.kwad.sdk.protocol.model.AdScene).
package com.kwad.sdk.protocol.model;

public class AdScene {
    public final long posId;

    public AdScene(long posId) {
        this.posId = posId;
    }
}
