/*
 * Sets up the shared networking stack and supplies request helpers. init configures signing, the
 * base URL and NetworkManager with a callback that fills a header map from analytics headers,
 * account headers, locally computed headers and headers saved through storeHeaders, then creates
 * the info beans and sets a timeout. The static info getters serialize those beans to JSON, or
 * return an empty string before init. JsonParams, toJsonBody and toRequestBody turn maps or
 * objects into JSON request bodies, and createService builds API interfaces from the
 * BBNetWorkHelper manager.
 */
package com.jalnoren.utils.downloadutils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jalnoren.base.net.domain.AccountInfoBean;
import com.jalnoren.base.net.domain.AppInfoBean;
import com.jalnoren.base.net.domain.DeviceInfoBean;
import com.jalnoren.base.net.domain.ProductInfoBean;
import com.jalnoren.base.net.domain.SessionInfoBean;
import com.jalnoren.base.net.domain.UserInfoBean;
import com.jalnoren.channel.ChannelHelper;
import com.jalnoren.utils.ViewUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sinyee.android.sign.SignHelper;
import com.sinyee.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.sinyee.jalnoren.base.BaseAppInfo;
import com.sinyee.jalnoren.base.manager.ExceptionReportManager;
import com.sinyee.jalnoren.baseservice.net.BBNetWorkHelper;
import com.sinyee.jalnoren.bbnetwork.InitCallback;
import com.sinyee.jalnoren.bbnetwork.NetworkManager;
import com.sinyee.jalnoren.network.NetworkHostManager;
import com.sinyee.jalnoren.network.util.NetworkDebug;
import com.sinyee.jalnoren.overseas.account.base.AccountManager;
import com.sinyee.jalnoren.utils.ApkUtil;
import com.sinyee.jalnoren.utils.UserUtil;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NetworkConfig {

    /**
     * The six info beans stay null until init creates them; the getters below return an empty
     * string while they are null.
     */
    private static DeviceInfoBean deviceInfo;
    private static AppInfoBean appInfo;
    private static UserInfoBean userInfo;
    private static SessionInfoBean sessionInfo;
    private static AccountInfoBean accountInfo;
    private static ProductInfoBean productInfo;
    //保存下来的公共header头
    private final static Map<String, String> commonHeaders = new HashMap<>();

    public static String getCommonUrl(String url) {
        return BBNetWorkHelper.getCommonUrl(url);
    }

    public static String getAccountUrl(String url) {
        return BBNetWorkHelper.getAccountUrl(url);
    }

    public static <T> T createService(Class<T> service) {
        return BBNetWorkHelper.getNetWorkManager().create(service);
    }

    public static JsonParams newParams() {
        return new JsonParams();
    }

    public static void init() {
        // The product id string passed to NetworkManager depends only on whether the app is an
        // international build.
        String productId = ApkUtil.isInternationalApp() ? "3" : "2";
        NetworkDebug.setIsDebug(true);
        SignHelper.create(BaseAppInfo.getContext(), BaseAppInfo.getBbChannelDes()).init();
        NetworkHostManager.getInstance().setBaseUrl("https://app-manage.example");
        NetworkManager.init(productId, new InitCallback() {
            @Override
            public void addHeaders(Map<String, String> map) {
                NetworkConfig.fillAiolosHeaders(map);
                AccountManager.getAccountBusiness().setUserHead(map);
                NetworkConfig.fillNativeHeaders(map);
                NetworkConfig.fillCommonHeaders(map);
            }


            @Override
            public InputStream[] getCertificates() {
                return null;
            }

            @Override
            public void onError(@NonNull String s, @NonNull Throwable throwable) {
                // Keeps the default handling from InitCallback and additionally reports the
                // throwable.
                super.onError(s, throwable);
                ExceptionReportManager.getInstance().reportException(throwable);
            }

        });
        BBNetWorkHelper.initNetWorkManager();
        // Fresh beans replace any earlier ones, so calling init again drops the previous bean
        // objects.
        appInfo = new AppInfoBean();
        deviceInfo = new DeviceInfoBean();
        userInfo = new UserInfoBean();
        sessionInfo = new SessionInfoBean();
        accountInfo = new AccountInfoBean();
        productInfo = new ProductInfoBean();
        NetworkManager.getInstance().setTimeout(60L);
    }

    public static String getSessionInfo() {
        if (sessionInfo == null) {
            return "";
        } else {
            return sessionInfo.toJson();
        }
    }

    public static String getAccountInfo() {
        if (accountInfo == null) {
            return "";
        } else {
            return accountInfo.toJson();
        }
    }

    public static String getDeviceInfo() {
        if (deviceInfo == null) {
            return "";
        } else {
            return deviceInfo.toJson();
        }
    }

    public static String getProductInfo() {
        if (productInfo == null) {
            return "";
        } else {
            return productInfo.toJson();
        }
    }

    public static String getUserInfo() {
        if (userInfo == null) {
            return "";
        } else {
            return userInfo.toJson();
        }
    }

    public static String getAppInfo() {
        if (appInfo == null) {
            return "";
        } else {
            return appInfo.toJson();
        }
    }

    /**
     * Does nothing before init, because appInfo is still null then.
     */
    public static void resetAppInfo() {
        if (appInfo != null) {
            appInfo.reset();
        }
    }


    /**
     * 构建JSON请求参数
     */
    public static class JsonParams {

        /**
         * Plain HashMap: adding the same key twice keeps the last value, and key order in the JSON
         * is not fixed.
         */
        Map<String, Object> params = new HashMap<>();

        /**
         * Returns this so calls can be chained, e.g. newParams().add("a", 1).add("b",
         * "x").toRequestBody().
         */
        public JsonParams add(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public RequestBody toRequestBody() {
            return NetworkConfig.toRequestBody(new Gson().toJson(params));
        }

        /**
         * Returns the live map, so changes made through it show up in later toRequestBody calls.
         */
        public Map<String, Object> getParams() {
            return params;
        }
    }

    /**
     * request请求参数转换成RequestBody类型
     */
    public static RequestBody toJsonBody(Object o) {
        String json = new Gson().toJson(o);
        return toRequestBody(json);
    }

    public static RequestBody toRequestBody(String json) {
        // Every body built here carries the JSON media type with a UTF-8 charset, whatever the
        // string holds.
        return RequestBody.create(
                MediaType.parse("application/json;charset=utf-8")
                , json
        );
    }

    public interface FeedbackPaths {
        String feedbackAddPath = "V2/Feedback/vip_feedback_add";
    }

    /**
     * 添加AiolosAnalysisManager的header头
     */
    static void fillAiolosHeaders(Map<String, String> commonHeaders) {
        putAiolosHeaders(commonHeaders);
    }

    private static void putAiolosHeaders(Map<String, String> headerMap) {
        // The analytics header map may be null; then only SignIdent is added.
        Map<String, String> aiolosHeaderMap = AiolosAnalysisManager.getInstance().getAiolosHeader();
        if (aiolosHeaderMap != null) {
            headerMap.putAll(aiolosHeaderMap);
        }

        headerMap.put("SignIdent", AiolosAnalysisManager.getInstance().getAndroidid());
    }

    /**
     * 非AiolosAnalysisManager但是需要添加的公共header头，走这个方法
     */
    static void fillNativeHeaders(Map<String, String> commonHeaders) {
        putNativeHeaders(commonHeaders);
    }

    private static void putNativeHeaders(Map<String, String> headerMap) {
        headerMap.put("AdAge", UserUtil.getAge4SelfAd());

        String appAge = UserUtil.getAge();
        // When no age is set, falls back to the stored APP_AGE int, so an empty age with nothing
        // stored sends "0".
        if (TextUtils.isEmpty(appAge)) {
            appAge = BaseAppInfo.getInt("APP_AGE", 0) + "";
        }

        headerMap.put("AppAge", appAge);

        headerMap.put("ProductID", BaseAppInfo.getInt("and_app_product_id", 3116) + "");

        boolean isSupportHuaweiPay = false;
        // The HuaweiPay view is looked up only on the Huawei channel; elsewhere the header is
        // always "0".
        if (ChannelHelper.isHuaweiChannel()) {
            isSupportHuaweiPay = ViewUtils.helper.findView("HuaweiPay") != null;
        }
        headerMap.put("IsSupportHuaweiPay", isSupportHuaweiPay ? "1" : "0");
        headerMap.put("HeadVerID", "32");
    }

    /**
     * 添加已保存的公共header头
     */
    static void fillCommonHeaders(Map<String, String> commonHeaders) {
        putCommonHeaders(commonHeaders);
    }

    private static void putCommonHeaders(Map<String, String> headerMap) {
        // putAll overwrites keys already in headerMap with the saved values.
        headerMap.putAll(commonHeaders);
    }

    /**
     * Null or empty input is ignored, and malformed JSON is only printed, leaving saved headers
     * unchanged.
     */
    public static void parseAndStoreHeaders(String info) {
        if (!TextUtils.isEmpty(info)) {
            try {
                Gson gson = new Gson();
                Type type = new TypeToken<Map<String, Object>>() {}.getType();
                // Gson reads JSON numbers into an Object map as Double, so {"Ver": 3} is stored as
                // the header value "3.0".
                Map<String, Object> maps = gson.fromJson(info, type);
                storeHeaders(maps);
            } catch (Throwable err) {
                err.printStackTrace();
            }
        }
    }

    public static void storeHeaders(Map<String, Object> map) {
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                // A null value removes the key instead of storing it; e.g. {"Token": "abc", "Old":
                // null} saves Token=abc and drops Old.
                if (value == null) {
                    commonHeaders.remove(key);
                } else {
                    commonHeaders.put(key, String.valueOf(value));
                }
            }
        }
    }

}
