/*
 * Gives the ad page two file operations under the app's private files/ad directory: copying a
 * class-path resource there and wiping that directory's contents.
 */
package ad.soyomaker.handsgo.mriad.controller;

import ad.soyomaker.handsgo.mriad.view.HandsgoRMWebView;
import ad.soyomaker.handsgo.util.L;

import android.content.Context;
import android.webkit.JavascriptInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Keeps the ad's files under the app's files dir, in "ad".
 */
public class HandsgoAssetController extends HandsgoController {

	public HandsgoAssetController(HandsgoRMWebView view, Context context) {
		super(view, context);
	}

	/**
	 * Copies a class-path text resource into files/ad/assetDir; returns its path, null on failure.
	 */
	@JavascriptInterface
	public String copyTextFromJarIntoAssetDir(String jarFile, String assetDir) {
		try {
			InputStream in = getClass().getResourceAsStream(jarFile);
			if (in == null) {
				L.e("AdsMOGO SDK", "HandsgoAssetController no resource " + jarFile);
				return null;
			}
			// The target is files/ad/assetDir/ plus the last path part of jarFile; for example
			// "/js/ad.js" with "x" gives files/ad/x/ad.js, and an existing file there is
			// overwritten.
			File dir = new File(new File(context.getFilesDir(), "ad"), assetDir);
			dir.mkdirs();
			File file = new File(dir, new File(jarFile).getName());
			FileOutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			out.close();
			in.close();
			return file.getAbsolutePath();
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "HandsgoAssetController copy err:" + e);
			return null;
		}
	}

	/** Deletes everything under files/ad. */
	@JavascriptInterface
	public void deleteOldAds() {
		delete(new File(context.getFilesDir(), "ad"));
	}

	/**
	 * Removes contents depth first, emptying each child before deleting it, because File.delete
	 * fails on a non-empty directory. The directory passed in is kept, and for a missing directory
	 * or a plain file listFiles yields null and nothing happens.
	 */
	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
				child.delete();
			}
		}
	}

	@Override
	public void stopAllListeners() {
	}
}
