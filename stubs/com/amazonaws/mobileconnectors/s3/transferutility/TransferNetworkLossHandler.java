/* Stand-in for the AWS Android SDK's network-loss handler. */
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

public class TransferNetworkLossHandler {
    private static final TransferNetworkLossHandler INSTANCE = new TransferNetworkLossHandler();

    public static TransferNetworkLossHandler getInstance(Context context) {
        return INSTANCE;
    }
}
