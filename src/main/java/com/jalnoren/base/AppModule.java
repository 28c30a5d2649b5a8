package com.jalnoren.base;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * A plug-in module of the app. initSDK registers its implementation under its name, where
 * callers find it with {@link #find(String)}.
 *
 * @param <T> the interface the module offers
 */
public abstract class AppModule<T> {
    private static final Map<String, Object> MODULES = new HashMap<>();

    protected final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    public abstract String desc();

    public abstract String getModuleName();

    protected abstract T getModuleImpl();

    public void initSDK() {
        MODULES.put(getModuleName(), getModuleImpl());
    }

    /**
     * The implementation registered under the module name, null when none is.
     */
    @SuppressWarnings("unchecked")
    public static <T> T find(String moduleName) {
        return (T) MODULES.get(moduleName);
    }
}
