/*
 * Status payload that AiActionManager serializes with Gson into the callback bundle.
 */
package aiaction;

public class ActionResult {
    public int code;
}
