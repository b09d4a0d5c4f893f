package com.norbetia.mall.common;

import com.dravevel.mvvm.utils.SpUtil;

/**
 * Whether the app talks to the release host (Constant.url) or to the stored "debugHost".
 * The model is kept in SpUtil, so a switch survives the restart that AboutActivity makes.
 */
public class DomainManager {
    private static final String KEY_DEBUG_MODEL = "debugModel";
    private static final DomainManager INSTANCE = new DomainManager();

    public static DomainManager getInstance() {
        return INSTANCE;
    }

    public boolean isDebug() {
        // Boolean.TRUE.equals gives false for a missing or null value, so release is the default.
        return Boolean.TRUE.equals(SpUtil.INSTANCE.decodeBoolean(KEY_DEBUG_MODEL));
    }

    /**
     * Switches between the two models; entering debug stores the host to use.
     */
    public void changeDebugModel(String testDomain) {
        boolean debug = !isDebug();
        SpUtil.INSTANCE.encode(KEY_DEBUG_MODEL, debug);
        if (debug) {
            // Leaving debug keeps the old host stored; only entering debug overwrites it.
            SpUtil.INSTANCE.encode("debugHost", testDomain);
        }
    }
}
