package com.jalnoren.plugin.rewardedvideo.c;

import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.plugins.ad.AdManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the engine's reward video ad units and answers for the reward video.
 */
public class b {
    private static final b INSTANCE = new b();

    private List<AdConfigItemBean> adUnits = new ArrayList<>();

    public static b for_() {
        return INSTANCE;
    }

    /**
     * On the home page: loads the reward video when it is not loaded.
     */
    public void try_() {
        if (!AdManager.rewardVideo.isLoaded()) {
            AdManager.rewardVideo.load();
        }
    }

    public List<AdConfigItemBean> if_() {
        return adUnits;
    }

    public void do__4(List<AdConfigItemBean> adUnits) {
        this.adUnits = adUnits;
    }

    /**
     * A reward video can play when the engine gave ad units and it is loaded.
     */
    public boolean else_() {
        return adUnits != null && !adUnits.isEmpty() && AdManager.rewardVideo.isLoaded();
    }
}
