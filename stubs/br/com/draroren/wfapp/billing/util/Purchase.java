// Stand-in for the app's in-app billing helper (not in the source): an owned product.
package br.com.draroren.wfapp.billing.util;

public class Purchase {
    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
