/*
 * Holds a game's pay request as parsed JSON: the constructor parses the text once and throws
 * JSONException on malformed input. Each getter reads its key afresh with optString, so a numeric
 * value comes back as text, for example amount 6 gives "6".
 */
package com.selnenex.sdkhubv2.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Class: ProductItem
 * @Desc: 游戏发来的支付商品，缺少的字段为空串
 */
public class ProductItem {

    private final JSONObject _json;

    public ProductItem(String json) throws JSONException {
        _json = new JSONObject(json);
    }

    public String get_callbackInfo() {
        return _json.optString("callbackInfo");
    }

    public String get_notifyUrl() {
        return _json.optString("notifyUrl");
    }

    public String get_amount() {
        return _json.optString("amount");
    }

    public String get_orderUniqueId() {
        return _json.optString("orderUniqueId");
    }

    public String get_accountId() {
        return _json.optString("accountId");
    }

    public String get_sign() {
        return _json.optString("sign");
    }
}
