/*
 * Turns camera JPEG bytes into a corrected JPEG. correctImage reads a quality value and an enable
 * switch from SdkConfig. rotateImage combines the EXIF orientation with a fixed quarter turn and
 * an optional mirror, and compressBitmap re-encodes the result. The EXIF step needs a real file,
 * so getExifRotation writes the bytes to a scratch directory under the app's files directory and
 * removes it afterwards. Disabled processing or undecodable data reaches the caller of
 * correctImage as an empty array, not null.
 */
package com.megvii.meglive_sdk.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageRotator {

	// Writes the image to a temporary file to read its EXIF orientation in degrees, -1 for empty input.
	private static int getExifRotation(Context context, byte[] imageData) {
		AppMethodBeat.x(68287);
		if (imageData == null || imageData.length <= 0) {
			AppMethodBeat.B(68287);
			return -1;
		}
		File filesDir = context.getFilesDir();
		File scratchDir = new File(filesDir, "hd_image");
		// An existing scratch directory is removed first. File.delete only succeeds on an empty
		// directory, and mkdirs then makes sure it exists either way.
		if (scratchDir.exists()) {
			scratchDir.delete();
		}
		scratchDir.mkdirs();
		File scratchFile = null;
		if (scratchDir.canWrite()) {
			scratchFile = new File(scratchDir, "hdImage");
		}
		int rotation = 0;
		try {
			FileOutputStream fileOutputStream = new FileOutputStream(scratchFile);
			fileOutputStream.write(imageData);
			fileOutputStream.close();
			int orientation = new ExifInterface (scratchFile.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			// Orientations other than the four listed, such as the mirrored ones, leave rotation
			// at 0. Any exception while writing or parsing also returns 0, and the scratch file is
			// not deleted in that case.
			if (orientation == ExifInterface.ORIENTATION_NORMAL) {
				rotation = 0;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
				rotation = 180;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				rotation = 90;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				rotation = 270;
			}
			scratchFile.delete();
			scratchDir.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
		AppMethodBeat.B(68287);
		return rotation;
	}

	/**
	 * Scales quality from the 0..1 range to JPEG's 0..100, e.g. 0.85f becomes 85 after truncation.
	 * With a non-null path the bitmap is encoded twice, once into that file and once into memory,
	 * and only the in-memory bytes are returned. A path that cannot be opened is logged and
	 * skipped.
	 */
	private static byte[] compressBitmap(Bitmap bitmap, float quality, String path) {
		AppMethodBeat.x(68309);
		if (bitmap == null) {
			AppMethodBeat.B(68309);
			return null;
		}
		if (path != null) {
			FileOutputStream fileOutputStream = null;
			try {
				fileOutputStream = new FileOutputStream(path);
				bitmap.compress(Bitmap.CompressFormat.JPEG, (int) (quality * 100.0f), fileOutputStream);
				if (fileOutputStream != null) {
					try {
						fileOutputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} catch (FileNotFoundException e2) {
				e2.printStackTrace();
				if (fileOutputStream != null) {
					try {
						fileOutputStream.close();
					} catch (IOException e3) {
						e3.printStackTrace();
					}
				}
			} catch (Throwable t) {
				if (fileOutputStream != null) {
					try {
						fileOutputStream.close();
					} catch (IOException e4) {
						e4.printStackTrace();
					}
				}
				AppMethodBeat.B(68309);
				// Closing and rethrowing passes unexpected errors to the caller instead of falling
				// through to the in-memory encode.
				throw t;
			}
		}
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, (int) (quality * 100.0f), bao);
		byte[] bitmapdata = bao.toByteArray();
		AppMethodBeat.B(68309);
		return bitmapdata;
	}

	private static byte[] rotateImage(Context context, byte[] imageData, float quality, String path, boolean flipHorizontal) {
		AppMethodBeat.x(68350);
		if (context == null || imageData == null || imageData.length == 0) {
			AppMethodBeat.B(68350);
			return null;
		}
		// The quarter turn is +90 normally and -90 when mirroring. E.g. EXIF ROTATE_90 gives 180
		// unmirrored and 0 mirrored, and a normal image gives 90 or -90.
		int rotation = getExifRotation(context, imageData);
		if (flipHorizontal) {
			rotation -= 90;
		} else {
			rotation += 90;
		}
		Bitmap src = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
		if (rotation != 0 || flipHorizontal) {
			if (src != null) {
				Matrix matrix = new Matrix();
				// Rotation pivots on the bitmap centre. createBitmap then moves the transformed
				// bounds to the origin, so width and height swap for 90 or 270 degree turns.
				matrix.setRotate(rotation, ((float) src.getWidth()) / 2.0f, ((float) src.getHeight()) / 2.0f);
				// Mirroring is applied whenever requested, including when the net angle is 0.
				if (flipHorizontal) {
					// The scale is applied after the rotation, so the mirror is across the
					// vertical axis of the already rotated image.
					matrix.postScale(-1.0f, 1.0f);
					matrix.postTranslate((float) src.getWidth(), 0.0f);
				}
				Bitmap res = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
				// createBitmap can return the source itself. Recycling only a replaced source
				// keeps the bitmap that is about to be compressed intact.
				if (src != res) {
					src.recycle();
					src = res;
				}
			}
		}
		// A failed decode leaves src null, and compressBitmap turns that into null.
		byte[] compressed = compressBitmap(src, quality, path);
		AppMethodBeat.B(68350);
		return compressed;
	}

	public static byte[] correctImage(Context context, byte[] imageData, String path, boolean flipHorizontal) {
		AppMethodBeat.x(68359);
		if (imageData == null) {
			AppMethodBeat.B(68359);
			return null;
		}
		// imageQuality is passed on as the 0..1 fraction that compressBitmap scales.
		float quality = SdkConfig.getInstance(context).imageQuality;
		byte[] result = null;
		if (SdkConfig.getInstance(context).imageProcessEnabled) {
			result = rotateImage(context, imageData, quality, path, flipHorizontal);
		}
		// The empty array tells callers that nothing was produced, while null input still returns
		// null.
		if (result == null) {
			byte[] emptyResult = "".getBytes();
			AppMethodBeat.B(68359);
			return emptyResult;
		}
		AppMethodBeat.B(68359);
		return result;
	}
}
