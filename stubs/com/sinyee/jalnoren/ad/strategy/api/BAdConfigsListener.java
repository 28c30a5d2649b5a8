// Stand-in for the ad-strategy SDK's config callback.
package com.sinyee.jalnoren.ad.strategy.api;

import com.sinyee.jalnoren.ad.core.AdError;
import com.sinyee.jalnoren.ad.core.bean.AdPlacement;

import java.util.Map;

public interface BAdConfigsListener {
    void onFail(AdError adError);

    void success(Map<Integer, BPlacementConfig> configMap, Map<Integer, AdPlacement> placementMap);
}
