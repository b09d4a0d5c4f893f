package com.norbetia.mall.ui.orderdetail.bean

// 订单详情 OrderDetailBean
// ----------------------------------
// orderId：字符串/交易id
// orderItemId：字符串/订单项ID
// orderNo：字符串/订单编号
// goodsName：字符串/商品名称
// goodsImage：字符串/商品图标
// internalSource：字符串/引流来源
// num：字符串/购买数量
// payStatus：int32/支付状态
// orderStatus：int32/订单状态
// orderSource：int32/订单来源
// userId：字符串/用户ID
// userName：字符串/用户名
// payAmount：字符串/支付金额
// predictCommissionAmount：字符串/预计收益佣金
// commissionAmount：字符串/已转入佣金
// exhibitionCommissionAmount：字符串/待结算佣金
// payTime：字符串/订单支付时间
// orderUserType：int32/消费者类型
data class OrderDetailBean(


    var orderId: String,

    var orderItemId: String,

    var orderNo: String,

    var goodsName: String,

    var goodsImage: String,

    var internalSource: String,

    var num: String,

    var payStatus: Int,

    var orderStatus: Int,

    var orderSource: Int,

    var userId:String,

    var userName: String,

    var payAmount: String,

    var predictCommissionAmount: String,

    var commissionAmount: String,

    var exhibitionCommissionAmount: String,

    var payTime: String,

    var orderUserType: Int,

    )
