/*
 * Gives the AIR runtime its native function table. Each of three string names maps to the login,
 * account-activation or payment function object, and AS3 calls a function by one of these names.
 */
package com.belbezo.anejava;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.belbezo.anefuc.XiXiANELogin;
import com.belbezo.anefuc.XiXiANEPay;
import com.belbezo.anefuc.XiXiAccountLogin;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * <p>Title: XiXiContext.java</p>
 * <p>Description: JAVA层功能处理</p>
 *
 */
public class XiXiContext  extends FREContext{

	public XiXiContext() {
	}
	
	/**
	 * These keys must be unique and must match the names AS3 passes when it calls. A duplicate key
	 * in the map would silently replace the earlier function.
	 */
	public static String XIXI_FUNCTION_LOGIN = "XiXi_function_Login";               //事件监听ID，不能重复
	public static String XIXI_FUNCTION_ALOGIN = "XiXi_function_ALogin";             //事件监听ID，不能重复
	public static String XIXI_FUNCTION_PAY = "XiXi_function_Pay";                   //事件监听ID，不能重复
	public static String DATA_RECEIVE = "返回消息";                                      //处理函数返回消息ID，创建一次即可

	@Override
	public void dispose() {
	}
	/**
	 * 功能函数注册
	 */
	@Override
	public Map<String, FREFunction> getFunctions() {     //AIR端调用
		// Each call builds a new map with new function instances.
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put(XIXI_FUNCTION_LOGIN,new XiXiANELogin());                  //实现登陆窗口
		functionMap.put(XIXI_FUNCTION_ALOGIN,new  XiXiAccountLogin());            //实现账号激活
		functionMap.put(XIXI_FUNCTION_PAY, new  XiXiANEPay());                    //实现支付接口
		
		return functionMap;
	}

}
