/* Stand-in for the AIR runtime's Java API (AIR is the host that loads the extension). */
package com.adobe.fre;

public interface FREExtension {
	FREContext createContext(String type);

	void dispose();

	void initialize();
}
