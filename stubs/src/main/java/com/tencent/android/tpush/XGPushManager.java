// Stand-in for TPNS's XGPushManager: records each call; registration and account binding fail as on a phone without the push service.
package com.tencent.android.tpush;

import android.content.Context;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class XGPushManager {
    public static final int NOT_REGISTERED = 10004;
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    /**
     * Unlike TPNS, this never contacts the push service: it records the call and reports onFail
     * with NOT_REGISTERED before returning, so registration never succeeds.
     */
    public static void registerPush(Context context, XGIOperateCallback callback) {
        calls.add("registerPush");
        callback.onFail("", NOT_REGISTERED, "push service is not available");
    }

    public static void upsertAccounts(Context context, List<AccountInfo> accounts, XGIOperateCallback callback) {
        StringBuilder call = new StringBuilder("upsertAccounts");
        for (AccountInfo account : accounts) call.append(' ').append(account.accountType).append(':').append(account.account);
        calls.add(call.toString());
        if (callback != null) callback.onFail("", NOT_REGISTERED, "push service is not registered");
    }

    public static void delAccount(Context context, String account) {
        calls.add("delAccount " + account);
    }

    public static void clearAccounts(Context context) {
        calls.add("clearAccounts");
    }

    public static void appendTags(Context context, String operateName, Set<String> tags) {
        calls.add("appendTags " + tags);
    }

    public static void clearTags(Context context, String operateName) {
        calls.add("clearTags " + operateName);
    }

    public static class AccountInfo {
        public final int accountType;
        public final String account;

        public AccountInfo(int accountType, String account) {
            this.accountType = accountType;
            this.account = account;
        }
    }

    public enum AccountType {
        UNKNOWN(0);

        private final int value;

        AccountType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
