// Stand-in for the ad-strategy SDK's settings: what the app sets before JalnoRenAdStrategy.init.
// The stand-in uses the stat, click and we-media parts; the others are kept as given.
package com.sinyee.jalnoren.ad.core;

import java.util.Collections;
import java.util.List;

public class AdConfig {
    boolean enableOwnStat;
    IAdEventRecorder analyticsEventRecorder;
    IAdEventRecorder thirdAnalyticsEventRecorder;
    IAdClickCallBack apiClickCallBack;
    IAdClickCallBack weMediaCallBack;
    WeMediaConfig weMediaConfig = new WeMediaConfig();
    boolean disableThreadHandler;
    boolean disableShowNativeTimeout;
    boolean screenVertical;
    boolean debug;
    boolean useDemoIdForApp;
    String channel;
    int businessId;
    int productId;

    public void setEnableOwnStat(boolean enableOwnStat) {
        this.enableOwnStat = enableOwnStat;
    }

    public void setAnalyticsEventRecorder(IAdEventRecorder recorder) {
        this.analyticsEventRecorder = recorder;
    }

    public void setThirdAnalyticsEventRecorder(IAdEventRecorder recorder) {
        this.thirdAnalyticsEventRecorder = recorder;
    }

    public void setApiClickCallBack(IAdClickCallBack callBack) {
        this.apiClickCallBack = callBack;
    }

    public void setWeMediaCallBack(IAdClickCallBack callBack) {
        this.weMediaCallBack = callBack;
    }

    public void setWeMediaConfig(WeMediaConfig weMediaConfig) {
        this.weMediaConfig = weMediaConfig;
    }

    public void setDisableThreadHandler(boolean disableThreadHandler) {
        this.disableThreadHandler = disableThreadHandler;
    }

    public void setDisableShowNativeTimeout(boolean disableShowNativeTimeout) {
        this.disableShowNativeTimeout = disableShowNativeTimeout;
    }

    public void setScreenVertical(boolean screenVertical) {
        this.screenVertical = screenVertical;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setUseDemoIdForApp(boolean useDemoIdForApp) {
        this.useDemoIdForApp = useDemoIdForApp;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    /** Records an SDK event through the app's recorders: its own (when enabled) and the third-party one. */
    public void record(String eventId, String label) {
        if (enableOwnStat && analyticsEventRecorder != null) {
            analyticsEventRecorder.recordEvent(eventId, label);
        }
        if (thirdAnalyticsEventRecorder != null) {
            thirdAnalyticsEventRecorder.recordEvent(eventId, label);
        }
    }

    /** The click callback for an ad at this position: we-media positions get the we-media one. */
    public IAdClickCallBack clickCallBackFor(int position) {
        return weMediaConfig.placeConfigList.contains(position) ? weMediaCallBack : apiClickCallBack;
    }

    /** Positions served by the maker's own (we-media) ads, and where their default data lies. */
    public static class WeMediaConfig {
        List<Integer> placeConfigList = Collections.emptyList();
        String defaultDataJsonFilePath;
        String defaultDataResourcePath;
        int runEnvironment;

        public void setPlaceConfigList(List<Integer> placeConfigList) {
            this.placeConfigList = placeConfigList;
        }

        public void setDefaultDataJsonFilePath(String path) {
            this.defaultDataJsonFilePath = path;
        }

        public void setDefaultDataResourcePath(String path) {
            this.defaultDataResourcePath = path;
        }

        public void setRunEnvironment(int runEnvironment) {
            this.runEnvironment = runEnvironment;
        }
    }
}
