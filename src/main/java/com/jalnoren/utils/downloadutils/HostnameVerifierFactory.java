/*
 * Builds a HostnameVerifier that rejects empty hostnames and any listed in blockedHostnames, and
 * otherwise defers to the platform's default HTTPS verifier.
 */
package com.jalnoren.utils.downloadutils;

import android.text.TextUtils;

import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

public class HostnameVerifierFactory {
    //列表中的主机名会被拒绝，空代表不拒绝任何主机名
    private static String[] blockedHostnames = new String[0];

    public static HostnameVerifier createHostnameVerifier() {
        return (hostname, session) -> {
            if (TextUtils.isEmpty(hostname)) {
                return false;
            }

            // The block check runs first; the default verifier is consulted only when the name is
            // not blocked.
            return !Arrays.asList(blockedHostnames).contains(hostname)
                    && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        };
    }
}
