package com.selnenex.sdkhubv2.interfaces;

/**
 * @Class: IAsyncFunctionRegister
 * @Desc: 宿主传入的异步方法注册器
 */
public interface IAsyncFunctionRegister {
}
