package com.dorvoro.channel.base

/**
 * The pay channels of the cashier; the server names a pay type's channel by the constant name.
 */
enum class CHANNEL(val desc: String) {
    WEIXINPAY("WeChat Pay"),
    UNION_PAY("UnionPay app"),
    UNION_PAY_EBANK("UnionPay e-bank"),
    NORLATIX_NFC("NFC pay"),
    ALIPAY("Alipay"),
    NORLATIX("wallet pay"),
    NORLATIX_CREDIT_CARD_FQ("credit card installments"),
    XIAOMI_FQ("installments"),
    UMS_WEIXIN_MINIPRO("UMS WeChat mini program"),
    UMS_ALIPAY_MINIPRO("UMS Alipay mini program"),
    NORLATIX_WEIXIN_MINIPRO("WeChat mini program"),
    POS_OFFLINE_PAY("POS offline pay"),
    WIRE_TRANSFER("wire transfer")
}
