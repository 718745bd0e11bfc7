/*
 * Lets a feature report a result later to the page and JS function it was bound to; the result is
 * dropped if the page has changed.
 */
package com.dorvoro.web.hybrid;

public class Callback {
	private HybridManager mManager;
	private PageContext mPageContext;
	private String mJsCallback;

	public Callback(HybridManager mgr, PageContext pageContext, String jsCallback) {
		mManager = mgr;
		mPageContext = pageContext;
		mJsCallback = jsCallback;
	}

	public void callback(Response r) {
		mManager.callback(r, mPageContext, mJsCallback);
	}
}
