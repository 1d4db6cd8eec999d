/*
 * Passes an AIR login call to the ElbeLix SDK. It takes a server ID, a package name and a base64
 * string from the call's arguments and starts login with them. Progress and the result go back to
 * AS3 as status events through XiXiExtensionj.log, and the call itself returns null.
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
 * <p>Title: XiXiANELogin.java</p>
 * <p>Description: SDK登陆窗口</p>
 *
 */
public class XiXiANELogin implements FREFunction{
	
	private static String TAG = "XiXiANELogin";
	private FREContext _context;
	private String severID, pagename, base64;
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		_context = context;
		
		//获取data传递进来的参数
		try {
			// The arguments must come in this order: server ID, package name, base64. If a read
			// throws, the catch only prints the trace and the field keeps its earlier value, which
			// is null on first use. Fewer than three arguments throws
			// ArrayIndexOutOfBoundsException, and none of these catches handle it.
			severID = args[0].getAsString();
			pagename = args[1].getAsString();
			base64 = args[2].getAsString();
			
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		
		XiXiExtensionj.log(TAG,"LoginBegin");
		
		//调用SDK登陆，并对返回的logininfo进行解析
		ElbeLix.getInstance().StartAction(severID, _context.getActivity().getApplicationContext(), new CallbackListener.LoginCallback() {
			
			@Override
			public void onComplete(LoginInfo logininfo) {
				// A null LoginInfo sends only "Loginfail". Otherwise one "LoginSucces" event
				// carries account name, account ID, server ID and session ID, joined by commas.
				if(logininfo==null){
					XiXiExtensionj.log("Loginfail", "sdk:调用|logininfo == null");
					return;
				}else{
					XiXiExtensionj.log("LoginSucces", "AccountName:" + logininfo.getLoginAccountName() + ",AccountID:" + logininfo.getLoginAccountID()  
								+ ",ServerID:" + logininfo.getLoginServerID() + ",SessionID:" + logininfo.getLoginSessionID());
				}
			}
		}, pagename, base64);																																						
		XiXiExtensionj.log(TAG,"LoginOver"+":"+"pagename:"+pagename+"base64:"+base64);
		return null;
	}

}
