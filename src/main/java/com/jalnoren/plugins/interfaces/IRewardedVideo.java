/*
 * The reward video module's contract: store and return the engine's ad units, report whether a
 * video can play, and play it.
 */
package com.jalnoren.plugins.interfaces;

import com.jalnoren.bean.AdConfigItemBean;

import java.util.List;

/**
 * 激励视频模块对外接口
 */
public interface IRewardedVideo {
    List<AdConfigItemBean> getRewardedVideoAdList();

    void initRewardedVideoAd(List<AdConfigItemBean> adUnits);

    boolean isPlayRewardedVideo();

    void playRewardedVideo();
}
