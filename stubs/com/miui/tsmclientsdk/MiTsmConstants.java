/*
 * Stand-in for the TSM client SDK's constants (the NFC card service's vendor SDK, not served):
 * the card operations and card types that the wallet asks about.
 */
package com.miui.tsmclientsdk;

public final class MiTsmConstants {
    private MiTsmConstants() {
    }

    public enum OperationType {
        DELETE
    }

    public enum CardType {
        TRAFFIC
    }
}
