/*
 * Starts one request and races it against a one-shot timer, so that at most one outcome reaches a
 * wrapped listener. a wraps the listener in a b held in callback, schedules the timeout on a
 * single-thread executor, then calls sendRequest, which sets key and issues the call through
 * com.mobile.auth.aa.b. The response handler and the timer task both lock this instance and act
 * only while callback is non-null, then clear it, so whichever runs first wins and the other does
 * nothing. stopTimer is shared by both paths and by a itself to discard any pending timer.
 */
package com.mobile.auth.z;

import android.content.Context;
import android.text.TextUtils;

import com.mobile.auth.ab.c;
import com.mobile.auth.ab.d;

import java.net.URLDecoder;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

// Sends the auth request and reports a failure to the listener if no answer arrives before the timeout
public class AuthRequestManager {
    /**
     * Set per request in sendRequest and read later by the response handler when it decodes the
     * data field; a second call to a overwrites it.
     */
    private String key;
    /**
     * Non-null only while a request is outstanding; setting it to null under the instance lock is
     * what marks the request as finished for both the timer and the response handler.
     */
    private b callback;

    /**
     * Holds the timeout timer; null when no timer is pending.
     */
    private ScheduledExecutorService executor;

    /**
     * Cancels the pending timeout, if any, with shutdownNow, which also drops the still-queued
     * delayed task, and nulls the field so a repeated call does nothing.
     */
    private void stopTimer() {
        try {
            if (executor != null) {
                executor.shutdownNow();
                executor = null;
            }
        } catch (Exception e) {
        } catch (Throwable e) {
            try {
                com.mobile.auth.gatewayauth.a.a(e);
            } catch (Throwable e1) {
                com.mobile.auth.gatewayauth.a.a(e1);
            }
        }
    }

    private void sendRequest(final Context context, final int requestCode) {
        try {
            c.a(context, "", "");
            key = com.mobile.auth.y.a.a();
            // key is assigned before the request starts so the handler below decodes with the key
            // of this same request.
            com.mobile.auth.aa.b.a().a(context, requestCode, key, new com.mobile.auth.aa.c() {
                @Override
                public void a(final int resultCode, final String resultMsg) {
                    try {
                        // Same lock as the timer task; if the timer already fired, callback is
                        // null and this late response is ignored.
                        synchronized (AuthRequestManager.this) {
                            if (callback == null) {
                                return;
                            }
                            // Stopping the timer before delivering means it cannot fire after this
                            // response has been handled.
                            stopTimer();
                            if (resultCode == 1) {
                                try {
                                    JSONObject jsonObject = new JSONObject(resultMsg);
                                    String code = jsonObject.optString("code");
                                    String msg = jsonObject.optString("msg");
                                    String data = jsonObject.optString("data");
                                    // Only this code value leads to decoding data; any other code
                                    // passes msg and the raw data to callback.b.
                                    if ("".equals(code)) {
                                        // the data field is encrypted with the request key
                                        String decodeString = URLDecoder.decode(com.mobile.auth.y.a.b(data, key), "UTF-8");
                                        // The decoded text must itself be JSON; its accessCode
                                        // goes to c.a, and msg plus the whole decoded string go to
                                        // callback.a.
                                        String accessCode = new JSONObject(decodeString).optString("accessCode");
                                        c.a(context, "", accessCode);
                                        callback.a(msg, decodeString);
                                    } else {
                                        c.a(context, "", "");
                                        callback.b(msg, data);
                                    }
                                } catch (Exception e) {
                                    // Any JSON or decoding failure in this branch ends here, and
                                    // the raw resultMsg is handed on with only empty strings
                                    // around it.
                                    callback.a("" + resultMsg + "");
                                }
                            } else {
                                // A null or empty resultMsg is turned into an empty string before
                                // it reaches callback.a.
                                if (TextUtils.isEmpty(resultMsg)) {
                                    callback.a("");
                                } else {
                                    callback.a(resultMsg);
                                }
                            }
                            // Cleared last so every branch above, including the failure path,
                            // counts as the single delivered outcome.
                            callback = null;
                        }
                    } catch (Throwable e) {
                        try {
                            com.mobile.auth.gatewayauth.a.a(e);
                        } catch (Throwable e1) {
                            com.mobile.auth.gatewayauth.a.a(e1);
                        }
                    }
                }
            });
        } catch (Throwable e) {
            try {
                com.mobile.auth.gatewayauth.a.a(e);
            } catch (Throwable e1) {
                com.mobile.auth.gatewayauth.a.a(e1);
            }
        }
    }


    /**
     * timeout is in milliseconds, so 3000 makes the timer task run about three seconds after this
     * call unless a response is handled first and calls stopTimer.
     */
    public void a(final Context context, int timeout, final int requestCode, com.mobile.auth.x.a listener) {
        try {
            callback = new b();
            callback.a(listener);
            try {
                // Discards a timer left from a previous call so it cannot fire against the new
                // callback.
                stopTimer();
                executor = Executors.newScheduledThreadPool(1);
                executor.schedule(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            synchronized (AuthRequestManager.this) {
                                // Runs only if no response has been handled yet; c.a is called
                                // with empty values before callback.a gets an empty message.
                                if (callback != null) {
                                    c.a(context, "", "");
                                    callback.a("");
                                    callback = null;
                                    // This shuts down the executor that is running this very task;
                                    // callback is already null, so nothing later depends on the
                                    // timer.
                                    stopTimer();
                                }
                            }
                        } catch (Throwable e) {
                            try {
                                com.mobile.auth.gatewayauth.a.a(e);
                            } catch (Throwable e1) {
                                com.mobile.auth.gatewayauth.a.a(e1);
                            }
                        }
                    }


                }, timeout, TimeUnit.MILLISECONDS);

                // The timer is scheduled before the request is sent, so the timeout still applies
                // if sendRequest fails and only logs.
                sendRequest(context, requestCode);
            } catch (Exception e) {
                // Receives the message of an Exception thrown while creating or scheduling the
                // executor.
                d.b(e.getMessage());
            }
        } catch (Throwable e) {
            try {
                com.mobile.auth.gatewayauth.a.a(e);
            } catch (Throwable e1) {
                com.mobile.auth.gatewayauth.a.a(e1);
            }
        }
    }
}
