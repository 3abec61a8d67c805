/*
 * Reads the signing certificates of an installed package from PackageManager and turns each into a
 * lowercase hex digest with a named MessageDigest algorithm, or joins their character-string
 * forms; the remaining methods return Build, Locale and version-name values directly. getSingInfo
 * calls getSignatures and then getSignatureString once per certificate, so its list follows
 * certificate order. Failures are printed and replaced by fallbacks (null, "", an empty list or
 * the text "error!") rather than thrown.
 */
package com.teldevel.libcocoscreator2dx.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;

public class AppSigning {
    //获取应用签名信息

    public final static String MD5 = "MD5";
    /**
     * These constants are both the values getSingInfo compares the algorithm argument against and
     * the names it passes on to MessageDigest.getInstance.
     */
    public final static String SHA1 = "SHA1";
    public final static String SHA256 = "SHA256";

    //获取签名的摘要值（MD5 / SHA1 / SHA256）
    public static ArrayList<String> getSingInfo(Context context, String pkgName, String algorithm) {
        // If the package is not installed, getSignatures returns null and the for loop throws
        // NullPointerException; the broad catch below swallows it, so the caller gets this list
        // empty.
        ArrayList<String> digests = new ArrayList<>();
        try {
            Signature[] signatures = getSignatures(context, pkgName);
            for (Signature signature : signatures) {
                // An algorithm that matches none of the three constants leaves "error!" for every
                // certificate, so the list length still equals the certificate count.
                String digest = "error!";
                if (MD5.equals(algorithm)) {
                    digest = getSignatureString(signature, MD5);
                } else if (SHA1.equals(algorithm)) {
                    digest = getSignatureString(signature, SHA1);
                } else if (SHA256.equals(algorithm)) {
                    digest = getSignatureString(signature, SHA256);
                }
                digests.add(digest);//当前包的签名信息String
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return digests;
    }

    @SuppressLint("PackageManagerGetSignatures")
    public static Signature[] getSignatures(Context context, String pkgName) {
        try {
            // Without GET_SIGNATURES, signatures is not filled. Returns null when the package is
            // not installed, so callers must check.
            return context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES).signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    @SuppressLint("PackageManagerGetSignatures")
    public static String getSignaturesString(Context context, String pkgName) {
        StringBuilder builder = new StringBuilder();
        try {
            // Unlike getSignatures, a missing package returns "" here; toCharsString gives each
            // certificate as hex characters, and they are joined with no separator.
            Signature[] signatures = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES).signatures;
            for (Signature signature : signatures) {
                builder.append(signature.toCharsString());
            }
            return builder.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getSignatureString(Signature signature, String algorithm) {
        // Returned unchanged when the algorithm name is not available.
        String digest = "error!";
        byte[] signByte = signature.toByteArray();
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            if (messageDigest != null) {
                byte[] digestByte = messageDigest.digest(signByte);
                //签名信息拼接
                StringBuilder digestBuilder = new StringBuilder();
                for (byte b : digestByte) {
                    // OR-ing with 0x100 makes a nine-bit value, so toHexString always yields three
                    // digits and substring(1, 3) keeps the two low ones with zero padding: byte
                    // 0x0A gives "10a" and then "0a", and byte -1 gives 0x1FF, "1ff", then "ff".
                    digestBuilder.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
                }

                digest = digestBuilder.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return digest;
    }

    /**
     * 获取系统编码。
     *
     * @return 系统编码。
     */
    public static String getSystemCode() {
        return Build.VERSION.CODENAME;
    }

    /**
     * 获取当前系统使用的语言。
     */
    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * 获取当前系统支持的语言列表。
     */
    public static Locale[] getSystemLanguageList() {
        return Locale.getAvailableLocales();
    }

    /**
     * 获取系统版本字符串。
     *
     * @return 系统版本字符串。
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 操作系统版本号
     */
    public static String getSystemVersionNumber() {
        // Build.VERSION.SDK holds the API level as a string.
        return Build.VERSION.SDK;
    }

    /**
     * 获取手机型号。
     *
     * @return 手机型号。
     */
    public static String getSystemModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取手机品牌。
     *
     * @return 手机品牌。
     */
    public static String getDeviceBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * 获取应用程序版本名称信息。
     *
     * @param context 上下文。
     *
     * @return 当前应用的版本名称。
     */
    public static String getVersionName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // Flags 0 request only basic package info, which is enough for versionName.
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

}
