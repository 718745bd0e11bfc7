/*
 * Abstract deprecated base holding one private flag, false from construction.
 */
package app.deprecated;

@Deprecated
public abstract class DeprecatedBase {

    private boolean enabled = false;

}
