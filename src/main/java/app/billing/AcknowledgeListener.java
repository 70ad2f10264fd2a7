/*
 * Prints "Ok" to standard output when the result passed to a() has its a field equal to 0, and
 * otherwise does nothing.
 */
package app.billing;

import androidx.annotation.NonNull;

public class AcknowledgeListener implements c.a.a.a.b_2 {
    @Override
    public void a(@NonNull c.a.a.a.g billingResult) {
        if(billingResult.a==0){
            System.out.println("Ok");
        }
    }

    public AcknowledgeListener(PurchaseUpdateHandler manager) {
    }
}
