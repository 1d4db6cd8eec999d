/* Stand-in for the AIR runtime's Java API (AIR is the host that loads the extension). */
package com.adobe.fre;

public interface FREFunction {
	FREObject call(FREContext context, FREObject[] args);
}
