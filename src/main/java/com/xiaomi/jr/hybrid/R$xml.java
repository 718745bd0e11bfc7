/*
 * Single int constant held in a final, non-instantiable class.
 */
package com.xiaomi.jr.hybrid;

public final class R$xml {
	private R$xml() {
		super();
	}

	public static final int passport_provider_file_paths = 2132082697;
}
