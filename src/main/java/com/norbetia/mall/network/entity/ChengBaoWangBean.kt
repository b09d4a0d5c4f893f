package com.norbetia.mall.network.entity

/**
 * 商品信息数据模型
 */
data class ChengBaoWangBean(

    var id: String,

    //商品编号
    var sn: String,

    //名称
    var name: String,

    //副标题
    var caption: String,

    //商品类型
    var type: String,

    //货币符号
    var currency: String,

    //视频
    var videoUrl: String,

    //销售价
    var price: String,

    //会员价
    var vipPrice: String,

    //最小零售价
    var msp: String,

    //现金价
    var cash: String,

    //最小零售价比例
    var mspPercent: String,

    //成本价
    var cost: String,

    //利润
    var profit: String,

    //市场价
    var marketPrice: String,

    //最大佣金
    var maxCommission: String,

    //计量单位
    var unit: String,

    //重量
    var weight: String,

    //是否上架
    var isMarketable: String,

    //首次上架日期
    var firstMarketDate: String,

    //是否被管理员下架
    var isAdminLowerShelf: String,

    //是否列出
    var isList: String,

    //是否置顶
    var isTop: String,

    //是否需要物流配送
    var isDelivery: String,

    //是否有效
    var isActive: String,

    //商品详细介绍
    var introduction: String,

    //商品备注
    var memo: String,

    //商品关键字
    var keyword: String,

    //评分
    var score: String,

    //总评分
    var totalScore: String,

    //评分次数
    var scoreCount: String,

    //周点击数
    var weekHits: String,

    //月点击数
    var monthHits: String,

    //总点击数
    var hits: String,

    //周销售数
    var weekSales: String,

    //月销售数
    var monthSales: String,

    //总销售数
    var sales: String,

    //周点击最后更新日期
    var weekHitsDate: String,

    //月点击最后更新日期
    var monthHitsDate: String,

    //周销售最后更新日期
    var weekSalesDate: String,

    //月销售最后更新日期
    var monthSalesDate: String,

    //商品整体评分
    var overallRating: String,

    //商品整体评级最后更新日期
    var overallRatingDate: String,

    //商品附加评分
    var additionalRating: String,

    //商品来源
    var productSource: String,

    //来源ID
    var sourceId: String,

    //来源名称
    var sourceName: String,

    //是否同步价格
    var isSyncSalePrice: String,

    //价格策略
    var priceStrategy: String,

    //策略值
    var priceValue: String,

    //最后同步时间
    var lastSyncTime: String,

    //最终售价
    var finalPrice: String,

    //佣金比例
    var commissionRate: String,

    //缩略图URL
    var thumbnail: String,

    //中图URL
    var medium: String,

    //大图URL
    var large: String,

    //平台类型
    var platformType: Int

    )
