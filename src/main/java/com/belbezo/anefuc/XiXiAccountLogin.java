/*
 * Passes an AIR account-activation call to the ElbeLix SDK. It reads one server ID and calls
 * GameActivateAccount with the application context. It reports the returned LoginInfo as an
 * "activationSucces" or "activationfail" status event, and the function returns null.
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
import com.elbelix.model.LoginInfo;

/**
 * 
 * <p>Title: XiXiAccountLogin.java</p>
 * <p>Description: SDK账号激活</p>
 *
 */
public class XiXiAccountLogin implements FREFunction{

	private static String TAG = "XiXiAccountLogin";
	private FREContext _context;
	private String severID;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		_context = context;
		
		//获取传递进来的参数
		try {
			// Only the first argument is read. If the read throws, the field keeps its earlier
			// value, null on first use, and activation still runs with it.
			severID = args[0].getAsString();
			
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		
		XiXiExtensionj.log(TAG,"activationBegin");
		
		//调用SDK账号激活，并对返回的logininfo进行解析
		ElbeLix.getInstance().GameActivateAccount(severID, _context.getActivity().getApplicationContext(), new CallbackListener.LoginCallback() {
			
			@Override
			public void onComplete(LoginInfo logininfo) {
				// The "sdk" event goes out on every callback, before the null check, so AS3 sees
				// it for both success and failure.
				XiXiExtensionj.log("sdk", "sdk:调用");
				if(logininfo == null){
					XiXiExtensionj.log("activationfail", "sdk:调用|logininfo == null");
				}else{
					// The four LoginInfo fields are joined by commas into a single event string.
					XiXiExtensionj.log("activationSucces", "AccountName:" + logininfo.getLoginAccountName() + ",AccountID:" + logininfo.getLoginAccountID() 
							+ ",ServerID:" + logininfo.getLoginServerID() + ",SessionID:" + logininfo.getLoginSessionID());
				}

			}
		});
		return null;
	}

}
