/*
 * Holds string keys for AppModule.find; only the rewarded-video key is defined here.
 */
package com.jalnoren.base.constants;

/**
 * 模块名
 */
public final class AppModuleName {
    public static final String RewardedVideo = "RewardedVideo";

    private AppModuleName() {
    }
}
