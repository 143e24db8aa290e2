/*
 * fastjson bean of a created payment order, keyed by WeChat's lower-case PayReq names.
 * packageValue has a different name because package is a Java keyword, and timestamp stays text.
 */
package order;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A created WeChat Pay order: the PayReq fields and the trade number to verify afterwards.
 */
public final class CreateOrderResult {
    @JSONField(name = "appid")
    public String appId;
    @JSONField(name = "partnerid")
    public String partnerId;
    @JSONField(name = "prepayid")
    public String prepayId;
    @JSONField(name = "package")
    public String packageValue;
    @JSONField(name = "noncestr")
    public String nonceStr;
    @JSONField(name = "timestamp")
    public String timeStamp;
    @JSONField(name = "sign")
    public String sign;
    @JSONField(name = "out_trade_no")
    public String outTradeNo;
}
