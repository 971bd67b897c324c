/*
 * Static helpers for an Android ad-mediation layer: an hourly visit mark kept both in
 * SharedPreferences and as an empty file on external storage, MD5-based string hashing, asset and
 * WebView helpers, a download launcher that hands links to UpdateService, and a lookup from a
 * numeric platform id to adapter class names held in a PlatformInfo. checkMark is the entry point
 * for the mark. It reads the preference copy and falls back to checkMarkFiles when that copy is
 * empty, and both paths rewrite the mark through createMarkFile, so the per-key directory ends up
 * holding one file whose name is the mark. The mark text is the key, the word Delimiter and an
 * eight-digit hour stamp from getHourStamp. The returned code tells the caller whether the stamp
 * moved to a new day, a later hour, or not at all, while the other helpers are independent and
 * keep no state between calls.
 */
package ad.soyomaker.handsgo.util;

import ad.soyomaker.handsgo.controller.service.UpdateService;
import ad.soyomaker.handsgo.model.PlatformInfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;
import android.widget.ZoomButtonsController;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * All members are static and the class has no fields; only checkMark is synchronized, so callers
 * of the mark logic are serialized on the class object while every other helper can run
 * concurrently.
 */
public class HandsgoUtilTool {
    /**
     * Replaces whatever marks sit in the per-key directory with one empty file named fileName,
     * creating the root and per-key directories as needed. Both callers pass the preference key as
     * packageName, so the path is root/key/mark. Keeping a single file is what lets checkMarkFiles
     * treat exactly one entry as the current mark and reset on zero or several. I/O failures are
     * printed and swallowed, so callers have already committed the preference copy even when the
     * file copy was not written.
     */
    private static void createMarkFile(String packageName, String fileName) {
        String sdcardPath = GetUserInfo.getSDcardPath();
        // Root directory for all marks; mkdir creates only this one level, so it depends on the
        // external storage path itself already existing.
        File file = new File(sdcardPath + "/MOGO_AUDIANCE");
        if (!file.exists()) {
            file.mkdir();
        }
        // One subdirectory per preference key, so different packages, mark types and device ids
        // never share a mark file.
        String dirPath = sdcardPath + "/MOGO_AUDIANCE" + "/" + packageName;
        File markDir = new File(dirPath);
        // An existing directory is emptied first: deleteRecursively removes its contents but not
        // the directory itself, the following mkdir leaves the surviving directory as it is, and
        // the new mark file is then created inside it.
        if (markDir.exists()) {
            deleteRecursively(markDir);
            markDir.mkdir();
            try {
                new File(dirPath + "/" + fileName).createNewFile();
                return;
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        // The directory is absent, so it is created and receives the single mark file.
        markDir.mkdir();
        try {
            new File(dirPath + "/" + fileName).createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Depth-first delete: each child is emptied by the recursive call before child.delete(),
     * because File.delete fails on a directory that still has entries. When the argument is a
     * directory, only its contents are removed and the directory itself stays; a plain file
     * argument is deleted directly.
     */
    private static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursively(child);
                child.delete();
            }
            return;
        }
        file.delete();
    }

    /**
     * Compares the stored hour mark for this package, markType and device id with the current hour
     * and returns a code. It returns 1 when the stored day is later than today, 2 when today is a
     * later day, 3 when the day matches and the hour is later, and 0 when the stamp is the same or
     * the current hour is earlier on the same day. Codes 1, 2 and 3 rewrite both copies of the
     * mark with the current stamp. With no preference mark at all, the result of checkMarkFiles is
     * returned as it stands.
     */
    public synchronized static int checkMark(Context context, String markType) {
        String packageName = GetUserInfo.getPackageName(context);
        // The id from getIDByMAC loses its colons before it becomes part of both the preference
        // file name and the directory name; for example, "aa:bb:cc" would contribute "aabbcc".
        String markDeviceId = GetUserInfo.getIDByMAC(context);
        markDeviceId = markDeviceId.replaceAll(":", "");
        String prefsName = packageName + markType + markDeviceId;
        // Each key gets its own private preference file that holds a single "mark" entry.
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // The empty default makes a missing entry indistinguishable from an empty one, and both go
        // to file-based recovery.
        String mark = sharedPreferences.getString("mark", "");
        if (TextUtils.isEmpty(mark)) {
            return checkMarkFiles(prefsName, edit);
        }
        // 标记格式：前缀 + "Delimiter" + yyMMddHH
        String[] split = mark.split("Delimiter");
        // The day part is every digit except the last two, parsed as an int, and the hour is the
        // last two digits. For a stamp ending in 09, markHour is 9 and markDay is the leading six
        // digits as a number.
        int markDay = Integer.parseInt(split[1].substring(0, split[1].length() - 2));
        int markHour = Integer.parseInt(split[1].substring(split[1].length() - 2, split[1].length()));
        // The current stamp is split the same way. Comparing the six-digit day values orders days
        // correctly because year, month and day are zero-padded and most significant first.
        String hourStamp = getHourStamp();
        int nowDay = Integer.parseInt(hourStamp.substring(0, hourStamp.length() - 2));
        int nowHour = Integer.parseInt(hourStamp.substring(hourStamp.length() - 2, hourStamp.length()));
        // The current day is earlier than the stored one, as after the device clock moves back.
        // The mark is reset to now and 1 is returned.
        if (nowDay < markDay) {
            // The new mark keeps the stored prefix split[0] and replaces only the stamp. The
            // preference is committed before the file is written, so a failed file write still
            // leaves the preference updated.
            String newMark = split[0] + "Delimiter" + hourStamp;
            edit.putString("mark", newMark);
            edit.commit();
            createMarkFile(prefsName, newMark);
            return 1;
        } else if (nowDay > markDay) {
            String newMark = split[0] + "Delimiter" + hourStamp;
            edit.putString("mark", newMark);
            edit.commit();
            createMarkFile(prefsName, newMark);
            return 2;
        } else if (nowHour > markHour) {
            String newMark = split[0] + "Delimiter" + hourStamp;
            edit.putString("mark", newMark);
            edit.commit();
            createMarkFile(prefsName, newMark);
            return 3;
        } else if (Integer.parseInt(split[1]) == Integer.parseInt(hourStamp)) {
            createMarkFile(prefsName, mark);
            return 0;
        } else {
            return 0;
        }
    }

    /**
     * Rebuilds the mark when the preference copy is empty, using the files under root/prefsName as
     * the source. If there is no storage path, the mark goes to preferences only and 1 is
     * returned. If the root is missing, the root, the key directory and the file are created and 1
     * is returned. A key directory with zero or several files is reset to one fresh mark and 1 is
     * returned. Exactly one file has its name parsed and compared as checkMark does. A missing key
     * directory is created with a fresh mark and 1 is returned.
     */
    private static int checkMarkFiles(String prefsName, SharedPreferences.Editor editor) {
        String sdcardPath = GetUserInfo.getSDcardPath();
        // Without a storage path no file copy is made, so this mark lives only in preferences and
        // later calls go through checkMark's preference path.
        if (TextUtils.isEmpty(sdcardPath)) {
            editor.putString("mark", prefsName + "Delimiter" + getHourStamp());
            editor.commit();
            return 1;
        }
        File file = new File(sdcardPath + "/MOGO_AUDIANCE");
        // A missing root means no file mark can exist. The root and the key directory are created
        // one level at a time, then the first mark file.
        if (!file.exists()) {
            file.mkdir();
            File markDir = new File(sdcardPath + "/MOGO_AUDIANCE" + "/" + prefsName);
            markDir.mkdir();
            try {
                // The file is created directly rather than through createMarkFile because the
                // directory has just been created and is empty.
                new File(sdcardPath + "/MOGO_AUDIANCE" + "/" + prefsName + "/" + prefsName + "Delimiter" + getHourStamp()).createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            editor.putString("mark", prefsName + "Delimiter" + getHourStamp());
            editor.commit();
            return 1;
        }
        // The root exists, so the per-key directory decides which path follows.
        file = new File(sdcardPath + "/MOGO_AUDIANCE" + "/" + prefsName);
        if (file.exists()) {
            File[] markFiles = file.listFiles();
            // An empty directory has nothing to recover, so a fresh mark is written to both
            // copies.
            if (markFiles.length == 0) {
                String newMark = prefsName + "Delimiter" + getHourStamp();
                editor.putString("mark", newMark);
                editor.commit();
                createMarkFile(prefsName, newMark);
                return 1;
            }
            // Several files give no single mark to trust, so createMarkFile deletes them all in
            // favour of one fresh mark.
            if (markFiles.length > 1) {
                String newMark = prefsName + "Delimiter" + getHourStamp();
                editor.putString("mark", newMark);
                editor.commit();
                createMarkFile(prefsName, newMark);
                return 1;
            }
            // The only file's name is a previous mark in the key, Delimiter, stamp format and is
            // parsed exactly like the preference value.
            String name = markFiles[0].getName();
            String[] split = name.split("Delimiter");
            int markDay = Integer.parseInt(split[1].substring(0, split[1].length() - 2));
            int markHour = Integer.parseInt(split[1].substring(split[1].length() - 2, split[1].length()));
            String hourStamp = getHourStamp();
            int nowDay = Integer.parseInt(hourStamp.substring(0, hourStamp.length() - 2));
            int nowHour = Integer.parseInt(hourStamp.substring(hourStamp.length() - 2, hourStamp.length()));
            if (nowDay < markDay) {
                // Here split[0] comes from the file name, so the prefix carried forward is the one
                // recorded on storage.
                String newMark = split[0] + "Delimiter" + hourStamp;
                editor.putString("mark", newMark);
                editor.commit();
                createMarkFile(prefsName, newMark);
                return 1;
            } else if (nowDay > markDay) {
                String newMark = split[0] + "Delimiter" + hourStamp;
                editor.putString("mark", newMark);
                editor.commit();
                createMarkFile(prefsName, newMark);
                return 2;
            } else if (nowHour > markHour) {
                String newMark = split[0] + "Delimiter" + hourStamp;
                editor.putString("mark", newMark);
                editor.commit();
                createMarkFile(prefsName, newMark);
                return 3;
            } else if (Integer.parseInt(split[1]) == Integer.parseInt(hourStamp)) {
                editor.putString("mark", name);
                editor.commit();
                return 0;
            } else {
                return 0;
            }
        }
        // The root exists but this key has no directory yet, so it is created with a first mark
        // file.
        file.mkdir();
        try {
            new File(sdcardPath + "/MOGO_AUDIANCE" + "/" + prefsName + "/" + prefsName + "Delimiter" + getHourStamp()).createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        editor.putString("mark", prefsName + "Delimiter" + getHourStamp());
        editor.commit();
        return 1;
    }

    /**
     * Eight digits: two-digit year, month, day and 24-hour hour in the default time zone, so 14:00
     * on the fifth of a month gives a stamp ending in 0514. A new formatter on each call means no
     * SimpleDateFormat instance is shared between threads.
     */
    private static String getHourStamp() {
        return new SimpleDateFormat("yyMMddHH").format(new Date());
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the string's bytes in the platform default
     * charset. It returns "" for null or empty input or when MD5 is unavailable. One fixed input
     * of fifteen zeros skips hashing and returns itself twice plus two zeros, which is also 32
     * characters.
     */
    public static String convertToHex(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                return "";
            }
            if (str.equals("000000000000000")) {
                return str + str + "00";
            }
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes());
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // Java bytes are signed; adding 256 maps -128..-1 onto 128..255, so byte -1
                // becomes 255 and prints as "ff".
                int value = digest[i];
                if (value < 0) {
                    value += 256;
                }
                // Integer.toHexString drops leading zeros, so values 0 to 15 get a "0" first; 10
                // prints as "0a", keeping two characters per byte.
                if (value < 16) {
                    stringBuffer.append("0");
                }
                stringBuffer.append(Integer.toHexString(value));
            }
            return stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns an open stream for the named asset, or null after logging when it cannot be opened.
     * The caller must check for null and owns any stream it gets, including closing it.
     */
    public static InputStream openAsset(Context context, String fileName) {
        InputStream inputStream = null;
        AssetManager assets = context.getResources().getAssets();
        try {
            inputStream = assets.open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
            L.e("AdsMOGO SDK", "Read assets images error" + e.getMessage());
        }
        return inputStream;
    }

    /**
     * Hides the WebView's on-screen zoom buttons without changing whether zooming works. From API
     * 11 the public setDisplayZoomControls(false) is used. Older releases lack that setting, so
     * the private field mZoomButtonsController is swapped by reflection for a new controller whose
     * controls are GONE. A reflection failure only prints a stack trace and leaves the default
     * buttons.
     */
    public static void hideZoomControls(WebSettings webSettings, WebView webView) {
        // zoomHandled records whether the public setting was applied; false sends the older
        // releases to the reflection path.
        boolean zoomHandled = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            zoomHandled = false;
        } else {
            webSettings.setDisplayZoomControls(false);
        }
        if (!zoomHandled) {
            // 低版本系统通过反射替换缩放控制器来隐藏缩放按钮
            try {
                // getDeclaredField looks only at fields declared on WebView itself. A missing
                // field raises NoSuchFieldException, caught below.
                Field declaredField = WebView.class.getDeclaredField("mZoomButtonsController");
                declaredField.setAccessible(true);
                // The replacement controller is built for the same webView, so it is attached to
                // the view whose field it replaces.
                ZoomButtonsController zoomButtonsController = new ZoomButtonsController(webView);
                zoomButtonsController.getZoomControls().setVisibility(View.GONE);
                try {
                    declaredField.set(webView, zoomButtonsController);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hashes the default-charset bytes with MD5 and writes 32 characters, where each 4-bit nibble
     * picks a character from hexChars instead of the usual hex digits. The result is not standard
     * hex, so anything comparing against it must use the same table. Returns null if MD5 is
     * unavailable.
     */
    public static String encrypt(String str) {
        byte[] bytes = str.getBytes();
        String result = null;
        char[] hexChars = new char[]{'9', '0', '6', 'e', 'd', 'c', '1', 'b', '3', '8', '7', '2', 'a', '5', 'f', '4'};
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(bytes);
            byte[] digest = instance.digest();
            // Sixteen digest bytes times two nibbles gives 32 slots; pos advances twice per byte,
            // high nibble first.
            char[] output = new char[32];
            int i = 0;
            int pos = 0;
            while (i < 16) {
                // The byte is sign-extended to an int, but (value >>> 4) & 15 still yields the
                // high nibble 0..15. Byte -1 gives 15 and 15; byte 60 gives 3 and 12 as indexes
                // into hexChars.
                int value = digest[i];
                output[pos++] = hexChars[(value >>> 4) & 15];
                output[pos++] = hexChars[value & 15];
                i++;
            }
            result = new String(output);
        } catch (NoSuchAlgorithmException e) {
        }
        return result;
    }

    /**
     * Standard lowercase hex MD5 of the UTF-8 bytes, 32 characters, or null on failure. Unlike
     * convertToHex, it fixes the charset to UTF-8 and has no empty-input shortcut, so "" is hashed
     * normally rather than returned as "".
     */
    public static String md5(String str) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.reset();
            instance.update(str.getBytes("UTF-8"));
            byte[] digest = instance.digest();
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // Masking with 255 gives the unsigned value 0..255, and a one-digit hex result is
                // padded, so 5 prints as "05".
                if (Integer.toHexString(digest[i] & 255).length() == 1) {
                    stringBuffer.append("0").append(Integer.toHexString(digest[i] & 255));
                } else {
                    stringBuffer.append(Integer.toHexString(digest[i] & 255));
                }
            }
            return stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    // 只使用下载地址和标题，其余参数不使用
    public static void downloadAPK(int type, String name, String url, String title,
                                   Context context) {
        // Passes promptInstall 0 and null for all four extra values, so startDownloadService
        // always takes the branch that puts no durl, iurl, rurl or pkg extras.
        startDownloadService(0, url, title, context, null, null, null, null);
    }

    /**
     * Starts UpdateService with the link and title after showing a short toast, or shows an error
     * toast when link is null or empty. A null context returns without any feedback. Because it
     * shows a Toast, it must run on a thread with a Looper, normally the main thread.
     */
    public static void startDownloadService(int promptInstall, String link, String title,
                                            Context context, String pkg, String iurl, String rurl, String durl) {
        if (context == null) {
            return;
        }
        if (link != null && !link.equals("")) {
            // The title is shown in quotes; a null title appears as the text "null" through string
            // concatenation.
            Toast.makeText(context, "\"" + title + "\"" + "开始下载", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(context, UpdateService.class);
            intent.putExtra("promptInstall", promptInstall);
            intent.putExtra("mogo_title", title);
            intent.putExtra("mogo_link", link);
            // The four extras go in as a group only when at least one is non-empty. All four are
            // then put even if some are null, so the service sees either none of these keys or all
            // of them.
            if (!TextUtils.isEmpty(durl) || !TextUtils.isEmpty(iurl) || !TextUtils.isEmpty(rurl) || !TextUtils.isEmpty(pkg)) {
                intent.putExtra("durl", durl);
                intent.putExtra("iurl", iurl);
                intent.putExtra("rurl", rurl);
                intent.putExtra("pkg", pkg);
            }
            context.startService(intent);
        } else {
            Toast.makeText(context, "\"" + title + "\"" + "下载地址存在异常",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the package name from an APK file that need not be installed, using
     * PackageManager.getPackageArchiveInfo. Returns null when the archive cannot be parsed.
     */
    public static String getApkPackageName(Context context, String apkPath) {
        String apkPackName = null;
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath,
                PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            apkPackName = appInfo.packageName;
        }
        return apkPackName;
    }

    /**
     * Fills a PlatformInfo with adapter class names and type codes for one platform id. Wherever a
     * type of 0 is set here, the API adapter name is empty, and wherever 1 is set, the SDK adapter
     * name is empty. Type 2 comes with both names in most cases, and type 3 with neither. Fields a
     * case does not assign, and all fields for unknown ids, keep whatever values a new
     * PlatformInfo starts with.
     */
    public static PlatformInfo getPlatformInfo(int platformId) {
        L.i("AdsMOGO SDK", "getPlatformInfo type:" + platformId);
        PlatformInfo plat = new PlatformInfo();
        // Id 2000 is settled before the switch and returns at once, with its banner and splash
        // sharing one API adapter class.
        if (platformId == 2000) {
            plat.bannerType = 1;
            plat.bannerApiAdapter = "ad.soyomaker.handsgo.adp.a2.HandsgoS2sAdapter";
            plat.bannerSdkAdapter = "";
            plat.interstitialType = 1;
            plat.interstitialApiAdapter = "ad.soyomaker.handsgo.adp.a2.HandsgoItlAdapter";
            plat.interstitialSdkAdapter = "";
            plat.refreshFlag = 1;
            plat.splashType = 1;
            plat.splashApiAdapter = "ad.soyomaker.handsgo.adp.a2.HandsgoS2sAdapter";
            plat.splashSdkAdapter = "";
            return plat;
        }
        // Every case ends in break, so each id gets only its own assignments.
        switch (platformId) {
            case 1:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.GoogleServiceAdMobAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.GoogleServiceInterstitialAdMobAdapter";
                plat.refreshFlag = 1;
                break;
            case 6:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.MillennialAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.MillennialInterstitialAdapter";
                plat.refreshFlag = 0;
                break;
            case 7:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.GreystripeAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.GreystripeInterstitialAdapter";
                plat.refreshFlag = 1;
                break;
            // Five ids share one configuration. The video API adapter is the same class as the
            // interstitial API adapter, and the splash adapter is the same class as the banner
            // adapter.
            case 9:
            case 27:
            case 45:
            case 48:
            case 54:
                plat.bannerType = 1;
                plat.bannerApiAdapter = "ad.soyomaker.handsgo.adp.a2.PublicCustomAdapter";
                plat.bannerSdkAdapter = "";
                plat.interstitialType = 1;
                plat.interstitialApiAdapter = "ad.soyomaker.handsgo.adp.a2.PublicCustomInterstitialAdapter";
                plat.interstitialSdkAdapter = "";
                plat.videoType = 1;
                plat.videoApiAdapter = "ad.soyomaker.handsgo.adp.a2.PublicCustomInterstitialAdapter";
                plat.videoSdkAdapter = "";
                plat.refreshFlag = 1;
                plat.videoFlag = 1;
                plat.splashType = 1;
                plat.splashApiAdapter = "ad.soyomaker.handsgo.adp.a2.PublicCustomAdapter";
                plat.splashSdkAdapter = "";
                break;
            // Cases like this one assign no refreshFlag or videoFlag, so those fields keep their
            // initial PlatformInfo values.
            case 12:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.MdotMAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "";
                break;
            case 18:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.InmobiSdkAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.InmobiInterstitialSdkAdapter";
                plat.refreshFlag = 1;
                break;
            case 20:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.ZestAdzAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "";
                break;
            // The only case here that sets banner, interstitial, video and splash all to type 2
            // with both names present. The video SDK name reuses the interstitial SDK class.
            case 21:
                plat.bannerType = 2;
                plat.bannerApiAdapter = "ad.soyomaker.handsgo.adp.a2.AXdXCXhXiXnXaApiAdapter";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.AdChinaAdapter";
                plat.interstitialType = 2;
                plat.interstitialApiAdapter = "ad.soyomaker.handsgo.adp.a2.AXdXCXhXiXnXaXInterstitalApiAdapter";
                plat.interstitialSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.AdChinaInterstitalAdapter";
                plat.videoType = 2;
                plat.videoApiAdapter = "ad.soyomaker.handsgo.adp.a2.AXdXCXhXiXnXaVideoApiAdapter";
                plat.videoSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.AdChinaInterstitalAdapter";
                plat.splashType = 2;
                plat.splashApiAdapter = "ad.soyomaker.handsgo.adp.a2.AXdXCXhXiXnXaSplashApiAdapter";
                plat.splashSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.AdChinaSplashAdapter";
                plat.refreshFlag = 1;
                plat.videoFlag = 1;
                break;
            case 22:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.WiyunAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "";
                break;
            case 23:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.WoobooAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.WoobooInterstitialAdapter";
                plat.refreshFlag = 0;
                break;
            case 24:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.YoumiAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.YoumiInterstitialAdapter";
                plat.refreshFlag = 0;
                break;
            case 26:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.SmartMADAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.SmartMADInterstitialAdapter";
                plat.refreshFlag = 1;
                break;
            case 28:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.AdTouchAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "";
                break;
            case 29:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.DomobAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.DomobInterstitialAdapter";
                plat.refreshFlag = 1;
                plat.splashType = 0;
                plat.splashApiAdapter = "";
                plat.splashSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.DomobSplashAdapter";
                break;
            case 30:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.VponCNAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.VponCNInterstitialAdapter";
                plat.refreshFlag = 1;
                break;
            case 31:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.MobiSageAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.MobiSageInterstitialAdapter";
                plat.refreshFlag = 1;
                plat.splashType = 0;
                plat.splashApiAdapter = "";
                plat.splashSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.MobiSageSplashAdapter";
                break;
            case 32:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.AirAdAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "";
                break;
            case 33:
                plat.bannerType = 2;
                plat.bannerApiAdapter = "ad.soyomaker.handsgo.adp.a2.AXdXwXoApiAdapter";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.AdwoAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.AdwoInterstitialAdapter";
                plat.refreshFlag = 1;
                plat.splashType = 0;
                plat.splashApiAdapter = "";
                plat.splashSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.AdwoSplashAdapter";
                break;
            case 34:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.LSenseAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.LSenseInterstitialAdapter";
                plat.refreshFlag = 0;
                break;
            case 35:
                plat.bannerType = 1;
                plat.bannerApiAdapter = "ad.soyomaker.handsgo.adp.a2.SXmXaXaXtXoAdapter";
                plat.bannerSdkAdapter = "";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "";
                break;
            case 36:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.AppMediaAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "";
                break;
            case 39:
                plat.bannerType = 1;
                plat.bannerApiAdapter = "ad.soyomaker.handsgo.adp.a2.AnMobAPIAdapter";
                plat.bannerSdkAdapter = "";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "";
                plat.refreshFlag = 0;
                break;
            case 40:
                plat.bannerType = 2;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.IZPAdAdapter";
                plat.interstitialType = 1;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "";
                plat.refreshFlag = 1;
                break;
            case 44:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.BaiduJsonAdapter";
                plat.interstitialType = 2;
                plat.interstitialApiAdapter = "ad.soyomaker.handsgo.adp.a2.BaiDuInterstitialApiAdapter";
                plat.interstitialSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.BaiduInterstitialAdapter";
                plat.refreshFlag = 1;
                break;
            case 46:
                plat.bannerType = 1;
                plat.bannerApiAdapter = "ad.soyomaker.handsgo.adp.a2.LXmXMXoXbAPIAdapter";
                plat.bannerSdkAdapter = "";
                plat.interstitialType = 1;
                plat.interstitialApiAdapter = "ad.soyomaker.handsgo.adp.a2.LXmXMXoXbInterstitialAPIAdapter";
                plat.interstitialSdkAdapter = "";
                plat.refreshFlag = 1;
                break;
            case 47:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.ZhidianAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "";
                break;
            case 50:
                plat.bannerType = 2;
                plat.bannerApiAdapter = "ad.soyomaker.handsgo.adp.a2.FXrXaXcXtXaXlAdapter";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.FractalSDKAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.FractalInterstitialSDKAdapter";
                plat.refreshFlag = 0;
                break;
            case 53:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.MobWINAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "";
                break;
            case 55:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.AlimamaAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.AlimamaInterstitialAdapter";
                plat.refreshFlag = 0;
                break;
            case 56:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.WeiQianAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.WeiQianInterstitialAdapter";
                plat.refreshFlag = 1;
                break;
            case 57:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.AdAderInterstitialAdapter";
                plat.refreshFlag = 1;
                break;
            case 59:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.AllYesAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "";
                break;
            case 60:
                plat.bannerType = 2;
                plat.bannerApiAdapter = "ad.soyomaker.handsgo.adp.a2.AXdXuXuAdapter";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.AdAduuAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.AdAduuInterstitialAdapter";
                plat.refreshFlag = 1;
                plat.splashType = 0;
                plat.splashApiAdapter = "";
                plat.splashSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.AdAduuSplashAdapter";
                break;
            case 62:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.UmengWWWAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "";
                break;
            case 63:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.MidiAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.MidiInterstitialAdapter";
                plat.refreshFlag = 1;
                break;
            case 66:
                plat.bannerType = 1;
                plat.bannerApiAdapter = "ad.soyomaker.handsgo.adp.a2.APIAdapter";
                plat.bannerSdkAdapter = "";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "";
                break;
            case 67:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.JuDianAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "";
                break;
            case 69:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.MomarkAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "";
                break;
            case 70:
                plat.bannerType = 1;
                plat.bannerApiAdapter = "ad.soyomaker.handsgo.adp.a2.AXdXfXoXnXiXcAdapter";
                plat.bannerSdkAdapter = "";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "";
                break;
            case 74:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.ChartboostInterstitialAdapter";
                plat.refreshFlag = 1;
                break;
            case 75:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.GuoMengAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.GuoMengInterstitialAdapter";
                plat.refreshFlag = 0;
                break;
            case 77:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.YJFAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.YJFInterstitialAdapter";
                plat.refreshFlag = 1;
                break;
            case 79:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.PunchBoxAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.PunchBoxInterstitialAdapter";
                plat.refreshFlag = 1;
                break;
            case 80:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.PingCooAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.PingCooInterstitialAdapter";
                plat.refreshFlag = 0;
                break;
            // Ids 81, 82 and 83 get identical settings: type 3 for banner and interstitial with no
            // adapter names, and refreshFlag 1.
            case 81:
                plat.bannerType = 3;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "";
                plat.interstitialType = 3;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "";
                plat.refreshFlag = 1;
                break;
            case 82:
                plat.bannerType = 3;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "";
                plat.interstitialType = 3;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "";
                plat.refreshFlag = 1;
                break;
            case 83:
                plat.bannerType = 3;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "";
                plat.interstitialType = 3;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "";
                plat.refreshFlag = 1;
                break;
            case 85:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.LomarkAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.LomarkInterstitialAdapter";
                plat.refreshFlag = 1;
                break;
            case 88:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.MixInterstitialAdapter";
                plat.refreshFlag = 0;
                break;
            case 89:
                plat.bannerType = 2;
                plat.bannerApiAdapter = "ad.soyomaker.handsgo.adp.a2.LeadboltAdapter";
                plat.bannerSdkAdapter = "";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "";
                break;
            case 90:
                plat.bannerType = 2;
                plat.bannerApiAdapter = "ad.soyomaker.handsgo.adp.a2.MobFoxBannerApiAdapter";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.MobFoxBannerAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.MobFoxInterstitialAdapter";
                plat.refreshFlag = 1;
                break;
            case 91:
                plat.bannerType = 2;
                plat.bannerApiAdapter = "ad.soyomaker.handsgo.adp.a2.MojivaAdapter";
                plat.bannerSdkAdapter = "";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "";
                break;
            // Only the video fields are set for this id, so banner, interstitial and splash keep
            // their initial values.
            case 92:
                plat.videoType = 0;
                plat.videoApiAdapter = "";
                plat.videoSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.VungleVideoAdapter";
                plat.videoFlag = 0;
                break;
            case 95:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.HaoBaiAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "";
                plat.refreshFlag = 0;
                break;
            case 99:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.AdarriveAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.AdarriveInterstitialAdapter";
                plat.refreshFlag = 1;
                plat.splashType = 0;
                plat.splashApiAdapter = "";
                plat.splashSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.AdarriveSplashAdapter";
                break;
            case 104:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.OtomodAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.OtomodInterstitialAdapter";
                plat.refreshFlag = 0;
                plat.splashType = 0;
                plat.splashApiAdapter = "";
                plat.splashSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.OtomodSplashAdapter";
                break;
            // Only the banner fields are set for this id.
            case 106:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.IiSenseAdapter";
                break;
            case 107:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.GuangDianTongAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.GuangDianTongInterstitialAdapter";
                plat.refreshFlag = 1;
                plat.splashType = 0;
                plat.splashApiAdapter = "";
                plat.splashSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.GuangDianTongSplashAdapter";
                break;
            case 108:
                plat.bannerType = 2;
                plat.bannerApiAdapter = "ad.soyomaker.handsgo.adp.a2.AdsameApiAdapter";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.AdsameAdapter";
                plat.interstitialType = 1;
                plat.interstitialApiAdapter = "ad.soyomaker.handsgo.adp.a2.AdsameInterstitialApiAdapter";
                plat.interstitialSdkAdapter = "";
                plat.refreshFlag = 1;
                plat.splashType = 0;
                plat.splashApiAdapter = "";
                plat.splashSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.AdsameSplashAdapter";
                break;
            case 110:
                plat.bannerType = 1;
                plat.bannerApiAdapter = "ad.soyomaker.handsgo.adp.a2.RenrenApiAdapter";
                plat.bannerSdkAdapter = "";
                plat.interstitialType = 1;
                plat.interstitialApiAdapter = "ad.soyomaker.handsgo.adp.a2.RenrenInterstitialApiAdapter";
                plat.interstitialSdkAdapter = "";
                plat.refreshFlag = 1;
                break;
            case 114:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.AdWalkerInterstitialAdapter";
                plat.refreshFlag = 1;
                break;
            case 115:
                plat.bannerType = 2;
                plat.bannerApiAdapter = "ad.soyomaker.handsgo.adp.a2.BeiJingMobileApiAdapter";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.BeiJingMoblieAdAdapter";
                plat.interstitialType = 2;
                plat.interstitialApiAdapter = "ad.soyomaker.handsgo.adp.a2.BeiJingMobileInterstitialApiAdapter";
                plat.interstitialSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.BeiJingMoblieAdInterstitialAdapter";
                plat.refreshFlag = 1;
                break;
            case 135:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.YuanChuangAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.YuanChuangInterstitialAdapter";
                plat.refreshFlag = 1;
                break;
            case 145:
                plat.bannerType = 0;
                plat.bannerApiAdapter = "";
                plat.bannerSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.ZMediaAdapter";
                plat.interstitialType = 0;
                plat.interstitialApiAdapter = "";
                plat.interstitialSdkAdapter = "ad.soyomaker.handsgo.adp.sdk.ZMediaInterstitialAdapter";
                plat.refreshFlag = 1;
                break;
            // An unknown id returns the object as constructed, apart from the log line above.
            default:
                break;
        }
        return plat;
    }

    /**
     * True only when str parses as a JSON object that has the key rts, whatever its value. Any
     * exception during parsing, such as text that is not a JSON object, makes it return false.
     */
    public static boolean isRtsResponse(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            if (jsonObject.has("rts")) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns true when the telephony device id equals a fixed fifteen-zero string, or when
     * Build.MODEL is "sdk" or "google_sdk". Any exception returns false at once, for example a
     * SecurityException from getDeviceId when the phone-state permission is missing. In that case
     * the model check is never reached.
     */
    public static boolean isEmulator(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            if (imei != null && imei.equals("000000000000000")) {
                return true;
            }
            // Exact, case-sensitive matches against the two model strings; any other model gives
            // false.
            return (Build.MODEL.equals("sdk")) || (Build.MODEL.equals("google_sdk"));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 检查集成的百度SDK是否为推荐版本，不是则输出提示
     *
     * @param activity
     */
    public static void checkBaiduSdkVersion(Activity activity) {
        // Reacts only when the first class loads and the second does not. If the first class is
        // absent, the ClassNotFoundException ends the method without output.
        try {
            Class<?> adView = Class.forName("com.baidu.mobads.AdView");
            if (adView != null) {
                try {
                    // Loading the second class is the test. Its failure enters the catch, which
                    // logs the notice in Chinese and English before the optional dialog.
                    Class.forName("com.baidu.mobads.AdService");
                } catch (Exception e) {
                    Log.e("AdsMOGO SDK", "您使用的百度SDK不是最佳版本。");
                    Log.e("AdsMOGO SDK", "建议您使用在芒果官网下载(即芒果SDK中附带)的百度SDK，");
                    Log.e("AdsMOGO SDK", "此SDK是百度与芒果技术联调测试通过后双方认证的最稳定版本，");
                    Log.e("AdsMOGO SDK", "可以最大程度的保证广告的正常展示及您的APP稳定运行。");
                    Log.e("AdsMOGO SDK", "The Baidu SDK you are using is not the optimum one.");
                    Log.e("AdsMOGO SDK", "An updated version from AdsMoGo website is highly recommanded.  It has passed the joint debugging and test of Baidu and AdsMOGO. A more stable version can best optimise your APP performance.");

                    try {
                        // The dialog needs a live activity; a null or finishing activity leaves
                        // the log lines as the only output.
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }

                        // The dialog is shown only when isEmulator returns true; on any other
                        // device the method stops after logging.
                        if (!HandsgoUtilTool.isEmulator(activity)) {
                            return;
                        }

                        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                        dialog.setMessage("您使用的百度SDK不是最佳版本。建议您使用在芒果官网下载(即芒果SDK中附带)的百度SDK，此SDK是百度与芒果技术联调测试通过后双方认证的最稳定版本，可以最大程度的保证广告的正常展示及您的APP稳定运行。").setTitle("提示").setPositiveButton("确认", new PositiveClickListener())
                                .setNegativeButton("取消", new NegativeClickListener());
                        AlertDialog alertDialog = dialog.create();
                        // A TYPE_SYSTEM_ALERT window needs the system-alert-window permission. Any
                        // failure while building or showing the dialog is swallowed by the empty
                        // catch below, so this method never throws.
                        alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                        alertDialog.show();
                    } catch (Exception ex) {
                    }
                }
            }
        } catch (ClassNotFoundException e) {
        }
    }

}
