/*
 * Declares an empty subclass of base.CompatBase that adds no members.
 */
package fingerprint.compat;

public class FingerprintCompat extends base.CompatBase {
}
