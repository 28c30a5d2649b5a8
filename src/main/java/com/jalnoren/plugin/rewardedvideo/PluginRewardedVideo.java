/*
 * Exposes rewarded-video ads as an app module that is its own implementation. initSDK runs the
 * base setup, then registers the module as an engine listener. Home-page setup, the ad list,
 * ad-unit setup and the play-ready check are all forwarded to the object returned by b.for_().
 * Playing a video only reports an event to the game callback.
 */
package com.jalnoren.plugin.rewardedvideo;

import android.content.Context;

import com.jalnoren.base.AppModule;
import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.plugin.rewardedvideo.c.b;
import com.jalnoren.plugins.interfaces.IRewardedVideo;
import com.jalnoren.utils.GameCallbackManager;
import com.sinyee.jalnoren.baseservice.engine.EngineListener;
import com.sinyee.jalnoren.baseservice.engine.EngineManager;

import java.util.List;

/**
 * Describe:  广告激励视频（对外接口）
 */
public class PluginRewardedVideo extends AppModule<IRewardedVideo> implements IRewardedVideo, EngineListener {

    public PluginRewardedVideo(Context context) {
        super(context);
    }

    @Override
    public String desc() {
        return AppModuleName.RewardedVideo;
    }

    @Override
    public String getModuleName() {
        return AppModuleName.RewardedVideo;
    }

    @Override
    public void initSDK() {
        super.initSDK();
        // Registration comes after the base initialization, so engine events reach this module
        // only once initSDK has run.
        EngineManager.addListener(this);
    }

    @Override
    protected IRewardedVideo getModuleImpl() {
        // Returning this means callers that ask AppModule for the implementation get these same
        // methods.
        return this;
    }

    @Override
    public void initHomePage() {
        b.for_().try_();
    }

    @Override
    public void intoGame() {

    }

    @Override
    public void goBackToHomePage() {

    }

    @Override
    public List<AdConfigItemBean> getRewardedVideoAdList() {
        return b.for_().if_();
    }

    @Override
    public void initRewardedVideoAd(List<AdConfigItemBean> adUnits) {
        b.for_().do__4(adUnits);
    }

    @Override
    public boolean isPlayRewardedVideo() {
        return b.for_().else_();
    }

    @Override
    public void playRewardedVideo() {
        //给引擎回调上报
        GameCallbackManager.gameCallback("REWARD_START_PLAY_VIDEO");
    }

}
