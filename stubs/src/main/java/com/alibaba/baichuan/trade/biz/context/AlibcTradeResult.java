// Stand-in for Baichuan's AlibcTradeResult (never produced: no trade can happen without Taobao).
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
