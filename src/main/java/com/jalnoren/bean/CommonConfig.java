package com.jalnoren.bean;

/**
 * 通用配置，未下发时为默认值
 */
public class CommonConfig {
    private static final CommonConfig INSTANCE = new CommonConfig();

    public boolean disable_ad_thread_handler = false;

    /**
     * 插屏 loading 展示天数：0 不展示，负数按调用方，N 为首次安装 N 天内展示
     */
    public int interstitialLoadingDisplayDays = -1;

    public static CommonConfig get() {
        return INSTANCE;
    }
}
