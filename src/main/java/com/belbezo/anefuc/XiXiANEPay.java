/*
 * Passes an AIR payment call to the ElbeLix SDK top-up. It reads a server ID, an item name and a
 * price string, calls GameToTopup with them and sends the outcome as a "PayResult" status event.
 * The function itself returns null.
 */
package com.belbezo.anefuc;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.belbezo.anejava.XiXiExtensionj;
import com.elbelix.ElbeLix;
import com.elbelix.internal.CallbackListener;

/**
 * 
 * <p>Title: XiXiANEPay.java</p>
 * <p>Description:支付处理类 </p>
 *
 */
public class XiXiANEPay  implements FREFunction{
	
	private static String TAG = "XiXiANEPay";
	private FREContext _context;
	private String name,prices,severID;
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		_context = context;
		//获取data传递进来的参数
		try {
			// Argument order is server ID, name, then price. A failed read leaves the field at its
			// earlier value, which is null on first use.
			severID = args[0].getAsString();
			name = args[1].getAsString();
			prices = args[2].getAsString();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		XiXiExtensionj.log(TAG,"PayStart");
		//调用SDK支付接口，并对返回的结果进行解析
		ElbeLix.getInstance().GameToTopup(_context.getActivity().getApplicationContext(), severID, name, prices, new CallbackListener.TopupCallback() {
			@Override
			public void onComplete(Boolean bool) {
				// Both branches send the Boolean as text, "true" or "false". Here bool is unboxed,
				// so a null result throws NullPointerException.
				if(bool){
					XiXiExtensionj.log("PayResult", bool+"");	
				}else{
					XiXiExtensionj.log("PayResult", bool+"");	
				}
			}
		});
		XiXiExtensionj.log(TAG,"PayOver");
		return null;
	}
	
}
