/*
 * Billing stand-in: a plain replacement for the app store's billing service, which is not
 * rebuilt. It answers unpaid and prices nothing; only a test's own call to setPaid or setPrice
 * makes a product's purchase paid or gives it a price.
 */
package stubs;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class BillingStandIn {
	/** The answer to a purchase: the product, whether it was paid, and the payload it carries. */
	public interface PurchaseListener {
		void onPurchase(int aProduct, boolean aPaid, String aPayload);
	}

	private final Set<Integer> iPaid = new HashSet<>();
	private final Map<Integer, String> iPrices = new LinkedHashMap<>();

	/** The prices of the products, by product. */
	public Map<Integer, String> prices() {
		return new LinkedHashMap<>(iPrices);
	}

	public void purchase(int aProduct, String aPayload, PurchaseListener aListener) {
		aListener.onPurchase(aProduct, iPaid.contains(aProduct), aPayload);
	}

	public void setPaid(int aProduct) {
		iPaid.add(aProduct);
	}

	public void setPrice(int aProduct, String aPrice) {
		iPrices.put(aProduct, aPrice);
	}
}
