/*
 * Collects static helpers that check camera presence and permission, read a cached expiry time,
 * choose a camera picture size and unpack a model bundle. pickPictureSize depends on
 * parsePictureSize first storing the requested width and height in two static fields, which its
 * sort comparator then reads, so those fields hold whatever the last parse stored. loadModels
 * reads a stream through readBlock, hashes each block with toMd5Hex and passes matching blobs to
 * ModelStore in order.
 */
package com.megvii.meglive_sdk.util2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FeatureFlags {
    /**
     * Set by parsePictureSize, possibly even when it returns false, and read by pickPictureSize
     * and its comparator.
     */
    private static int previewWidth;
    private static int previewHeight;

    /**
     * Returns the stored expiry in millis only while it is still in the future, otherwise 0,
     * passing 0L as the preference default. For example, a stored 5000 with now 4000 gives 5000,
     * and with now 6000 gives 0.
     */
    public static long getCacheExpireTime(Context context) {
        AppMethodBeat.x(68780);
        long currentLong = System.currentTimeMillis();
        DebugLog.log("current", String.valueOf(currentLong));
        long cacheExpire = ((Long) PrefsUtil.get(context, "megvii_liveness_expiretime", 0L));
        DebugLog.log("cacheExpire", String.valueOf(cacheExpire));
        AppMethodBeat.B(68780);
        return cacheExpire > currentLong ? cacheExpire : 0;
    }

    /**
     * Parses a "W*H" request and, if valid, reads the picture sizes of the camera with id 1. It
     * keeps the landscape sizes and returns the one whose pixel area is nearest the request,
     * formatted as "width*height". An invalid request returns null without opening the camera.
     */
    public static String pickPictureSize(String size) {
        AppMethodBeat.x(68946);
        if (!parsePictureSize(size)) {
            AppMethodBeat.B(68946);
            return null;
        }
        // The camera is released right after its parameters are read, so only the size list is
        // used afterwards.
        Camera camera = Camera.open(1);
        List<Camera.Size> sizeList = camera.getParameters().getSupportedPictureSizes();
        camera.release();
        Iterator<Camera.Size> camSizeIterator = sizeList.iterator();
        Camera.Size camSize;
        while (camSizeIterator.hasNext()) {
            camSize = camSizeIterator.next();
            int width = camSize.width;
        }
        size = previewWidth + "x" + previewHeight;
        if (sizeList.contains(size)) {
            AppMethodBeat.B(68946);
            return size;
        }
        List<Camera.Size> previewSizeList = new ArrayList();
        camSizeIterator = sizeList.iterator();
        while (camSizeIterator.hasNext()) {
            camSize = camSizeIterator.next();
            // Only strictly landscape sizes qualify; square and portrait entries are dropped.
            if (camSize.width > camSize.height) {
                previewSizeList.add(camSize);
            }
        }
        // Landscape sizes ordered by how close their area is to the requested one
        Collections.sort(previewSizeList, new Comparator() {
            @Override
            public final int compare(Object first, Object second) {
                AppMethodBeat.x(67499);
                // The result is negative when the first size's area is closer to the requested
                // area. With a request of 640*480 = 307200, 800x600 differs by 172800 and 640x360
                // by 76800, so 640x360 sorts first.
                int difference = Math.abs(((Camera.Size) first).width * ((Camera.Size) first).height - FeatureFlags.previewHeight * FeatureFlags.previewWidth) - Math.abs(((Camera.Size) second).width * ((Camera.Size) second).height - FeatureFlags.previewHeight * FeatureFlags.previewWidth);
                AppMethodBeat.B(67499);
                return difference;
            }
        });
        // The head of the sorted list is the closest landscape size; if no landscape size exists,
        // get(0) throws.
        size = previewSizeList.get(0).width + "*" + previewSizeList.get(0).height;
        AppMethodBeat.B(68946);
        return size;
    }

    /**
     * Checks length against inputStream.available() before allocating, so a negative or oversized
     * header value fails with IOException.
     */
    private static byte[] readBlock(InputStream inputStream, int length) throws IOException {
        if (length < 0 || length > inputStream.available()) {
            throw new IOException("Invalid block length: " + length);
        }
        byte[] buffer = new byte[length];
        inputStream.read(buffer);
        return buffer;
    }

    /**
     * Hex-encodes the MD5 of bytes as 32 uppercase characters, padding each byte to two digits. A
     * byte of 10 gives "0a", and -1 masks to 255 giving "ff", before upper-casing. It returns an
     * empty string if MD5 is unavailable, which then fails the fixed-digest checks in loadModels.
     */
    private static String toMd5Hex(byte[] bytes) {
        AppMethodBeat.x(68884);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            String hexString = "";
            for (byte value : digest) {
                String Hex = Integer.toHexString(value & 0xFF);
                Hex = Hex.length() == 1 ? "0" + Hex : Hex;
                hexString = hexString + Hex;
            }
            String md5String = hexString.toUpperCase();
            AppMethodBeat.B(68884);
            return md5String;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            AppMethodBeat.B(68884);
            return "";
        }
    }

    /**
     * Reads a 4-byte header length, a JSON array of three {length, md5} entries and then
     * the three model blobs; each blob must match both its listed and its expected MD5.
     */
    public static boolean loadModels(Context context, String path, byte[] data) {
        // Without a path the byte array is the source, so a null or empty array returns false
        // before any stream is opened. A non-empty path takes precedence over data.
        AppMethodBeat.x(68870);
        if (TextUtils.isEmpty(path)) {
            if (data == null) {
                AppMethodBeat.B(68870);
                return false;
            } else if (data.length == 0) {
                AppMethodBeat.B(68870);
                return false;
            }
        }
        InputStream inputStream = null;
        try {
            if (TextUtils.isEmpty(path)) {
                inputStream = new ByteArrayInputStream(data);
            } else {
                inputStream = new FileInputStream(path);
            }
            // The first four bytes give the length of the JSON header, converted by
            // ByteReader.toInt.
            byte[] bytes = new byte[4];
            inputStream.read(bytes);
            int length = ByteReader.toInt(bytes);
            byte[] buffer = readBlock(inputStream, length);
            JSONArray headers = new JSONArray(new String(buffer));
            // Anything other than exactly three header entries rejects the bundle.
            if (headers.length() != 3) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                AppMethodBeat.B(68870);
                return false;
            }
            DebugLog.log("jsonArray", headers.toString());
            JSONObject entry = headers.getJSONObject(0);
            length = entry.getInt("length");
            String expectedMd5 = entry.getString("md5");
            buffer = readBlock(inputStream, length);
            String md5 = toMd5Hex(buffer);
            // Blobs follow the header in entry order. Each must equal both the MD5 listed in its
            // entry and a fixed digest constant before it is saved.
            if (md5.equals(expectedMd5) && md5.equals("A7C19C2CB3D42C134D934DD0505BA7E9")) {
                // Blobs are saved one at a time as they pass, so a later mismatch returns false
                // with the earlier models already saved.
                ModelStore.save(context, buffer, ModelStore.ModelType.FIRST);
                entry = headers.getJSONObject(1);
                length = entry.getInt("length");
                expectedMd5 = entry.getString("md5");
                buffer = readBlock(inputStream, length);
                md5 = toMd5Hex(buffer);
                if (md5.equals(expectedMd5) && md5.equals("C27B3F8AC13EB854F2EBEDDC38B876E6")) {
                    ModelStore.save(context, buffer, ModelStore.ModelType.SECOND);
                    entry = headers.getJSONObject(2);
                    length = entry.getInt("length");
                    expectedMd5 = entry.getString("md5");
                    buffer = readBlock(inputStream, length);
                    md5 = toMd5Hex(buffer);
                    if (expectedMd5.equals(md5) && md5.equals("2CF3C3BE2E035A96FD7159143ADBF811")) {
                        ModelStore.save(context, buffer, ModelStore.ModelType.THIRD);
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        AppMethodBeat.B(68870);
                        return true;
                    }
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    AppMethodBeat.B(68870);
                    return false;
                }
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                AppMethodBeat.B(68870);
                return false;
            }
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            AppMethodBeat.B(68870);
            return false;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
        } catch (Throwable t) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
            AppMethodBeat.B(68870);
            throw t;
        }
        AppMethodBeat.B(68870);
        return false;
    }

    public static boolean hasCameraPermission(Context context) {
        AppMethodBeat.x(68793);
        // 0 is PackageManager.PERMISSION_GRANTED; Context.checkSelfPermission needs API 23 or
        // later.
        if (context.checkSelfPermission("android.permission.CAMERA") == 0) {
            AppMethodBeat.B(68793);
            return true;
        }
        AppMethodBeat.B(68793);
        return false;
    }

    /**
     * Accepts only "W*H" with two positive integers. For example, "640*480" stores 640 and 480 and
     * returns true, while "640x480", "640*" and "0*480" return false.
     */
    private static boolean parsePictureSize(String size) {
        AppMethodBeat.x(68900);
        if (TextUtils.isEmpty(size) || !size.contains("*")) {
            AppMethodBeat.B(68900);
            return false;
        }
        String[] parts = size.split("\\*");
        if (parts.length != 2) {
            AppMethodBeat.B(68900);
            return false;
        }
        try {
            // Width is stored before height is parsed, so a failing height still leaves the new
            // width in previewWidth.
            previewWidth = Integer.parseInt(parts[0]);
            previewHeight = Integer.parseInt(parts[1]);
            if (previewWidth <= 0 || previewHeight <= 0) {
                AppMethodBeat.B(68900);
                return false;
            }
            AppMethodBeat.B(68900);
            return true;
        } catch (Throwable t) {
            AppMethodBeat.B(68900);
            return false;
        }
    }

    public static boolean hasCamera(Context context) {
        AppMethodBeat.x(68801);
        PackageManager packageManager = context.getPackageManager();
        // Returns true if either the main or the front camera feature is declared.
        if (packageManager.hasSystemFeature("android.hardware.camera") || packageManager.hasSystemFeature("android.hardware.camera.front")) {
            AppMethodBeat.B(68801);
            return true;
        }
        AppMethodBeat.B(68801);
        return false;
    }
}
