/*
 * Supplies GoToConfig as the class scanned for annotated static methods.
 */
package com.xiaomi.mirec.Router;

public class RouterGoToHandler extends BaseRouterHandler {
    @Override
    public Class getHandlerClass() {
        return GoToConfig.class;
    }
}
