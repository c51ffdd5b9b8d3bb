/*
 * Keeps the game's role data as a JSONObject. Malformed text is only logged, so Init never throws
 * and _data keeps its previous value, which starts as an empty object.
 */
package com.selnenex.sdkhubv2.core;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Class: RoleInfo
 * @Desc: 登录后游戏发来的角色信息
 */
public class RoleInfo {

    private final String TAG = this.getClass().getSimpleName();

    private JSONObject _data = new JSONObject();

    public void Init(String json) {
        try {
            _data = new JSONObject(json);
        } catch (JSONException e) {
            Log.e(TAG, "Init Exception:" + e.getMessage());
        }
    }
}
