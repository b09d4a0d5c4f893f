package com.norbetia.mall.network.entity

/**
 * 淘宝客商品
 */
data class TaobaokeBean(
        var totalResults : Int,//总记录数
        var couponStartTime : String,//优惠券开始时间
        var couponEndTime : String,//优惠券结束时间
        var tkTotalSales : String,//推广量
        var couponId : String,//优惠券主键id
        var title : String,//宝贝名称
        var pictUrl : String,//推广图片
        var smallImages : List<String>,//小图链接数组
        var reservePrice : String,//商品一口价格
        var zkFinalPrice : String,//折扣价
        var userType : String,//卖家类型
        var provcity : String,//所在地
        var itemUrl : String,//宝贝地址
        var volume : String,//销量
        var sellerId : String,//卖家id
        var couponTotalCount : String,//优惠券总发行量
        var couponRemainCount : String,//优惠券剩余量
        var couponInfo : String,//优惠券面额
        var shopTitle : String,//店铺名称
        var url : String,//链接
        var couponShareUrl : String,//优惠券分享链接
        var shopDsr : String,//店铺dsr 评分
        var whiteImage : String,//白底图链接
        var shortTitle : String,//短标题
        var categoryId : String,//宝贝类目id
        var categoryName : String,//宝贝类目名称
        var levelOneCategoryId : String,//一级类目id
        var levelOneCategoryName : String,//一级类目名称
        var oetime : String,//结束时间
        var ostime : String,//开始时间
        var jddNum : String,
        var jddPrice : String,
        var uvSumPreSale : String,
        var couponAmount : String,//商品优惠券满减减免金额
        var couponStartFee : String,//商品优惠券起用门槛金额
        var itemDescription : String,//宝贝描述
        var nick : String,//掌柜名
        var origPrice : String,//原价
        var totalStock : String,//总库存
        var sellNum : String,//销量
        var stock : String,//剩余库存
        var itemId : String,//宝贝id
        var realPostFee : String,//实际邮费
        var lockRateStartTime : String,//锁佣金开始时间
        var lockRateEndTime : String,//锁佣金结束时间
        var lockRate : String,//锁定比例
        var presaleDiscountFeeText : String,//预售商品的优惠信息说明
        var presaleTailEndTime : String,//预售尾款结束时间
        var presaleTailStartTime : String,//预售尾款开始时间
        var presaleEndTime : String,//预售商品付定结束时间
        var presaleStartTime : String,//预售商品付定开始时间
        var presaleDeposit : String,//预售商品付定金额
        var finalPrice : String,//券后价
        var commissionRate : String,//佣金比例
        var maxCommission : String//最高佣金
)
