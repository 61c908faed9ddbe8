// Stand-in for the app's in-app billing helper (not in the source). Nothing is ever paid here: an
// inventory query reports what is owned (nothing, unless a test calls addOwnedPurchase) and every
// purchase flow shows a plain dialog saying so, and ends rejected when the user closes it (its button
// or Back). Results reach the listener on the main thread after the call returns.
package br.com.draroren.wfapp.billing.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class BillingHelper {
    private static final BillingHelper instance = new BillingHelper();
    private final Inventory owned = new Inventory();
    private BillingListener listener;

    public interface BillingListener {
        void onInventoryReceived(BillingResult result, Inventory inventory);
        void onInventoryFailed(BillingResult result, Inventory inventory);
        void onPurchaseCompleted(Purchase purchase, BillingResult result);
        void onPurchaseVerified(Purchase purchase, BillingResult result);
        void onPurchaseRejected(Purchase purchase, BillingResult result);
        void onPurchaseFailed(Purchase purchase, BillingResult result);
        void onBillingDisconnected();
    }

    private interface Report {
        void to(BillingListener listener);
    }

    public static BillingHelper getInstance() {
        return instance;
    }

    public void setListener(BillingListener listener) {
        this.listener = listener;
    }

    /** For tests only (the app never calls it): the user now owns sku. */
    public void addOwnedPurchase(String sku) {
        owned.addPurchase(new Purchase(sku));
    }

    /** Reports an inventory holding the purchase of sku if it is owned. */
    public void queryInventory(final String sku) {
        final Inventory inventory = new Inventory();
        if (owned.hasPurchase(sku)) inventory.addPurchase(owned.getPurchase(sku));
        report(new Report() {
            public void to(BillingListener l) {
                l.onInventoryReceived(new BillingResult(0, "OK"), inventory);
            }
        });
    }

    /** No payment can be made here: the purchase dialog waits for the user, and its closing rejects. */
    public void launchPurchaseFlow(Activity activity, int requestCode, final String sku, String payload) {
        new AlertDialog.Builder(activity)
                .setMessage("Nenhum pagamento pode ser feito aqui.")
                .setPositiveButton("Fechar", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialog) {
                        report(new Report() {
                            public void to(BillingListener l) {
                                l.onPurchaseRejected(new Purchase(sku), new BillingResult(1, "Purchase not paid"));
                            }
                        });
                    }
                })
                .show();
    }

    /** Verifies the inventory's purchase of sku; with none there is nothing to process. */
    public void processInventory(Inventory inventory, String sku) {
        final Purchase purchase = inventory.getPurchase(sku);
        if (purchase == null) return;
        report(new Report() {
            public void to(BillingListener l) {
                l.onPurchaseVerified(purchase, new BillingResult(0, "OK"));
            }
        });
    }

    /** No purchase screen is ever started, so no activity result is this helper's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        listener = null;
    }

    private void report(final Report report) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) report.to(listener);
            }
        });
    }
}
