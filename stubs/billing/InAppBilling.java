/* Stand-in for in-app billing: it answers unpaid; only a test's own call sets it paid. */
package billing;

public class InAppBilling {
	private static boolean paid;

	/** For tests only. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static boolean purchase(String base64Key, String item, String price) {
		return paid;
	}
}
