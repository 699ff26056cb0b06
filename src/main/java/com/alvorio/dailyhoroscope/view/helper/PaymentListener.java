/*
 * displaySuccessDialog takes the message to show; getNextPaymentOption takes nothing and returns
 * nothing.
 */
package com.alvorio.dailyhoroscope.view.helper;

/** The payment screen as a gateway sees it: report a success, or move on to the next gateway. */
public interface PaymentListener {
    void displaySuccessDialog(String message);

    void getNextPaymentOption();
}
