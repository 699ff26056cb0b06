// Stand-in for play-services-wallet's Wallet (not served): payment gateways are not rebuilt.
package com.google.android.gms.wallet;

import android.app.Activity;

public class Wallet {
    public static PaymentsClient getPaymentsClient(Activity activity, WalletOptions options) {
        return new PaymentsClient(activity, options);
    }

    /**
     * The library's Builder also sets a theme; this stub keeps only the environment.
     */
    public static final class WalletOptions {
        public final int environment;

        private WalletOptions(int environment) {
            this.environment = environment;
        }

        public static final class Builder {
            private int environment = 3;

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(environment);
            }
        }
    }
}
