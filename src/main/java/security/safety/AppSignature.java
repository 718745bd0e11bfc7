/*
 * Mutable holder pairing a package name with its signature string.
 */
package security.safety;

public final class AppSignature {

    public String packageName;

    public String signatureMd5;
}
