/* Stand-in for the AIR runtime's Java API (AIR is the host that loads the extension). */
package com.adobe.fre;

public class FREInvalidObjectException extends Exception {
}
