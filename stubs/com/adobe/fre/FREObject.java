/* Stand-in for the AIR runtime's Java API (AIR is the host that loads the extension). */
package com.adobe.fre;

/** An ActionScript value handed to a function; this stand-in holds strings only. */
public class FREObject {
	private final String value;

	/** The host makes an argument from a string. */
	public FREObject(String value) {
		this.value = value;
	}

	public String getAsString() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		return value;
	}
}
