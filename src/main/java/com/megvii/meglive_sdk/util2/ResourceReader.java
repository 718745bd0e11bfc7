/*
 * Reads a whole raw resource into a byte array, copying it in chunks of up to 1024 bytes until
 * read returns -1. An IOException is logged, and the bytes read so far are returned, possibly an
 * empty array. Other errors close the stream and are rethrown.
 */
package com.megvii.meglive_sdk.util2;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ResourceReader {
	public static byte[] readRawResource(Context context, int resourceId) {
		AppMethodBeat.x(68142);
		InputStream fis = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		try {
			fis = context.getResources().openRawResource(resourceId);
			while (true) {
				int bytesRead = fis.read(buf);
				if (bytesRead == -1) {
					break;
				}
				baos.write(buf, 0, bytesRead);
			}
			// Closing a ByteArrayOutputStream has no effect, so toByteArray below still works.
			baos.close();
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (IOException e2) {
			e2.printStackTrace();
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e3) {
					e3.printStackTrace();
				}
			}
		} catch (Throwable t) {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e4) {
					e4.printStackTrace();
				}
			}
			AppMethodBeat.B(68142);
			throw t;
		}
		byte[] byteArray = baos.toByteArray();
		AppMethodBeat.B(68142);
		return byteArray;
	}
}
