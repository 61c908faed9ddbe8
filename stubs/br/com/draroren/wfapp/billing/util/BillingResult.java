// Stand-in for the app's in-app billing helper (not in the source): the result of a billing call,
// a response code (0 ok) and its message.
package br.com.draroren.wfapp.billing.util;

public class BillingResult {
    public final int response;
    public final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }
}
