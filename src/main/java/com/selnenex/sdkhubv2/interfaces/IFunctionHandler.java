/*
 * The host's callback: the channel reports each outcome as a numeric code plus text.
 */
package com.selnenex.sdkhubv2.interfaces;

/**
 * @Class: IFunctionHandler
 * @Desc: 宿主的结果回调，渠道以结果码和数据回报
 */
public interface IFunctionHandler {
    void receiveProcess(int code, String data);
}
