package com.selnenex.sdkhubv2.interfaces;

/**
 * @Class: ISyncResultFetcherRegister
 * @Desc: 宿主传入的同步结果注册器
 */
public interface ISyncResultFetcherRegister {
}
