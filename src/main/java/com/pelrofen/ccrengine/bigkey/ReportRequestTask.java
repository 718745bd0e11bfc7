package com.pelrofen.ccrengine.bigkey;

/**
 * Reports the SDK's use (device, platform, version) to the update server off the caller's thread.
 */
final class ReportRequestTask implements Runnable {
    private final AppkeySDK sdk;

    ReportRequestTask(AppkeySDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        sdk.reportSdkInfo();
    }
}
