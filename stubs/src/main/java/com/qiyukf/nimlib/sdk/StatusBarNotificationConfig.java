// Stand-in for Qiyu's StatusBarNotificationConfig (status-bar notices for customer-service messages).
package com.qiyukf.nimlib.sdk;

public class StatusBarNotificationConfig {
}
