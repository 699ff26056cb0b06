// Stand-in for Paytm PG SDK's PaytmPaymentTransactionCallback under an older build's renamed package (f.m.a, R8 name c_2).
package f.m.a;

import android.os.Bundle;

public interface c_2 {
    void onTransactionResponse(Bundle inResponse);

    void networkNotAvailable();

    void clientAuthenticationFailed(String inErrorMessage);

    void someUIErrorOccurred(String inErrorMessage);

    void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl);

    void onBackPressedCancelTransaction();

    void onTransactionCancel(String inErrorMessage, Bundle inResponse);
}
