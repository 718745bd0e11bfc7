/*
 * Checked exception carrying a Response; every constructor uses that Response's string form as the
 * exception message, so getMessage matches getResponse.
 */
package com.dorvoro.web.hybrid;

public class HybridException extends Exception {
	private static final long serialVersionUID = 1L;
	private Response mResponse;

	public HybridException() {
		// Without an explicit code, 200 is used.
		super((new Response(200)).toString());
		mResponse = new Response(200);
	}

	public HybridException(String msg){
		super((new Response(200, msg)).toString());
		mResponse = new Response(200, msg);
	}

	public HybridException(int code, String msg) {
		super((new Response(code, msg)).toString());
		mResponse = new Response(code, msg);
	}

	public HybridException(Response r) {
		super(r.toString());
		mResponse = r;
	}

	public Response getResponse() {
		return mResponse;
	}
}
