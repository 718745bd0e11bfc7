package com.dorvoro.channel.pos

import java.io.Serializable

/**
 * Every field added must stay Serializable; equals and hashCode include mutable faqUrl.
 */
data class PosPayInfo(
    val pageTitle: String, //支付页面标题
    val productName: String, //产品名称
    val guideContent: String, //指引文字
    val instruction: String, //使用说明
    val qrCode: String, //收银码
    val queryUrl: String, //查询订单结果url
    var faqUrl: String, //常见问题指引
    val createTime: Long, //支付时间
    val remainingTime: Long, //剩余支付时间
    val payFee:Double, //支付总金额
) : Serializable
