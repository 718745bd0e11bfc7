/*
 * Resolves drawables and raw resources by name. It prefers loose files under a directory whose
 * path is stored in preferences under "resource_path" and falls back to the app's packaged
 * resources. The constructor walks that directory once into resourceFiles, and lookups search only
 * that snapshot, so files added later are not seen. A lookup matches a file named resourceId
 * followed by a dot, then checks its extension against an image list or an audio list. Both public
 * getters catch any Throwable and return null.
 */
package com.megvii.meglive_sdk.util2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ResourceLoader {
	private Context context;
	private String resourcePath;
	private List<File> resourceFiles;
	private String packageName;

	public ResourceLoader(Context context) {
		AppMethodBeat.x(67823);
		this.packageName = null;
		// Keeps the application context rather than the passed one, so the loader holds no
		// reference to a shorter-lived context.
		this.context = context.getApplicationContext();
		this.packageName = this.context.getPackageName();
		this.resourcePath = (String) PrefsUtil.get(context, "resource_path", "");
		// resourceFiles is created only in this branch, and both getters read it only behind the
		// same c_2.a test on resourcePath.
		if (!com.megvii.meglive_sdk.volley.a.f.c_2.a(this.resourcePath)) {
			this.resourceFiles = new ArrayList<File>();
			File resPath = new File(this.resourcePath);
			collectFiles(resPath);
		}
		AppMethodBeat.B(67823);
	}

	public final Drawable getDrawable(String resourceId) {
		AppMethodBeat.x(67839);
		try {
			if (!com.megvii.meglive_sdk.volley.a.f.c_2.a(this.resourcePath)) {
				String resPath = findResourceFile(resourceId, 1);
				if (!com.megvii.meglive_sdk.volley.a.f.c_2.a(resPath)) {
					Drawable d = Drawable.createFromPath(resPath);
					AppMethodBeat.B(67839);
					return d;
				}
			}
			// getIdentifier returns 0 for an unknown name. The getDrawable call then throws, and
			// the catch turns that into null.
			int id = this.context.getResources().getIdentifier(resourceId, "drawable", this.packageName);
			Drawable d = this.context.getResources().getDrawable(id);
			AppMethodBeat.B(67839);
			return d;
		} catch (Throwable t) {
			AppMethodBeat.B(67839);
			return null;
		}
	}

	public final Uri getResourceUri(String resourceId) {
		AppMethodBeat.x(67861);
		try {
			if (!com.megvii.meglive_sdk.volley.a.f.c_2.a(this.resourcePath)) {
				String resPath = findResourceFile(resourceId, 2);
				if (!com.megvii.meglive_sdk.volley.a.f.c_2.a(resPath)) {
					Uri fileUri = Uri.fromFile(new File(resPath));
					AppMethodBeat.B(67861);
					return fileUri;
				}
			}
			// An unknown name gives id 0 here, which still produces a Uri ending in "/0" rather
			// than null.
			int id = this.context.getResources().getIdentifier(resourceId, "raw", this.packageName);
			Uri resourceUri = Uri.parse("android.resource://" + this.packageName + "/" + id);
			AppMethodBeat.B(67861);
			return resourceUri;
		} catch (Throwable t) {
			AppMethodBeat.B(67861);
			return null;
		}
	}

	private void collectFiles(File file) {
		AppMethodBeat.x(67875);
		try {
			// listFiles returns null for a path that is not a readable directory. The resulting
			// exception is swallowed, and the list keeps what was collected so far.
			File[] listFiles = file.listFiles();
			// Files are added depth first in listFiles order, which decides which match
			// findResourceFile returns first.
			for (File f : listFiles) {
				if (f.isDirectory()) {
					collectFiles(f);
				}
				if (f.isFile()) {
					this.resourceFiles.add(f);
				}
			}
		} catch (Throwable t) {
		}
		AppMethodBeat.B(67875);
	}

	// type 1 looks for an image file, type 2 for an audio file
	private String findResourceFile(String resourceId, int type) {
		AppMethodBeat.x(67916);
		try {
			for (File f : this.resourceFiles) {
				// E.g. "bg" matches "bg.png" and "bg.old.png" but not "bg2.png". A matching name
				// with the wrong extension is skipped and the search continues.
				if (f.getName().startsWith(resourceId + ".")) {
					String extension;
					if (type == 1) {
						extension = getFileExtension(f);
						if (extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg") || extension.equalsIgnoreCase("png") || extension.equalsIgnoreCase("gif") || extension.equalsIgnoreCase("bmp") || extension.equalsIgnoreCase("tiff") || extension.equalsIgnoreCase("tif") || extension.equalsIgnoreCase("svg")) {
							String path = f.getPath();
							AppMethodBeat.B(67916);
							return path;
						}
					} else if (type == 2) {
						extension = getFileExtension(f);
						if (extension.equalsIgnoreCase("mp3") || extension.equalsIgnoreCase("wav") || extension.equalsIgnoreCase("aiff") || extension.equalsIgnoreCase("aac") || extension.equalsIgnoreCase("m4a") || extension.equalsIgnoreCase("flac") || extension.equalsIgnoreCase("ogg") || extension.equalsIgnoreCase("wma") || extension.equalsIgnoreCase("au")) {
							String path = f.getPath();
							AppMethodBeat.B(67916);
							return path;
						}
					} else {
						continue;
					}
				}
			}
		} catch (Throwable t) {
		}
		AppMethodBeat.B(67916);
		return null;
	}

	private static String getFileExtension(File f) {
		AppMethodBeat.x(67923);
		String ret = f.getName();
		// E.g. "icon.PNG" gives "PNG", which the caller compares case-insensitively, while
		// ".nomedia" and "readme" give an empty extension.
		if (ret.lastIndexOf(".") == -1 || ret.lastIndexOf(".") == 0) {
			ret = "";
		} else {
			ret = ret.substring(ret.lastIndexOf(".") + 1);
		}
		AppMethodBeat.B(67923);
		return ret;
	}
}
