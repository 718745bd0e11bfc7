/*
 * Holds two encoded RSA public-key strings and exposes the one chosen by a debug flag from the
 * common constants as a static constant; nothing here parses or checks the keys. The flag is read
 * once, when the class is initialized, so changing it afterwards does not switch the key.
 */
package app.crypto;

import com.norlatix.common.data.CommonConstants;

public class RsaConfig {
    // Public key selected by the debug flag.
    public static final String publicKey = CommonConstants.isDebugFlag ?
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA4RFor/VgTktaF/OTVCfRh"
            + "bthsk1F81RQRXsX5RZdyWlZMJy7aqwv+NuqxpG9bMFe/LE/yiyEdxqWJJ1BQAD8lzmOSKE"
            + "V/rx6pJ7a2dAFV01rGsDXdSz8C/bVNqu/JwUGBY+nlgwpb8dYZDw5SRhXL3ZBO1/VD5wlm"
            + "d+8/7eZXnEI1vC7LvtMhSR1oU+FAU0JVkIg6kxDfruwe8eewZW5cyqHJLKyE+9yB1xLKYHj"
            + "fkgREv1r/1KM4cXrnMI30GDe00qnrhQqoJbRTDrV1aL4VORni/rXRW0WSk7RwCxHa96qOw"
            + "KpPIH4reShc0H5cpulrqmuMtAmg7xaYsEIqyy4HwIDAQAB"
            :
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA7rzuD+i3nVoeEez4aGUh2S4P"
                    + "9FQ67B4OVNjQWgmFMBRYDzBsCP2FxxRnNMGmtPlmJKAP6G3I2YikCu22/ke229cy2cHAaQXVpA"
                    + "FETp27AwZF6oiWDS+edV8RAgWaqwbLLXSw2gNJ7yc6pPsRDOCSFimFFmqFoamJ5TXrRAfqpV1U"
                    + "YZq3u8Hu//2dgpnjr72SHoVZRdFrc0HDya/ZIBL1xx8HHNXU/rTB6Hnqx0W8Sq5Dr8PlnX55UyQ"
                    + "VMBqDS3dLIWaQjKLoamu6NhmTyH71wYV758jPQog+5xDRkLjY9ls71RTL62s58/p/DM/W2t3rTw"
                    + "lOscNkKxt5u24bMeaD7wIDAQAB";
}
