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

/**
 * Digests of an installed package's signing certificates, plus getters for build and locale
 * values.
 */
public class AppSigning {
    //获取应用签名信息

    public final static String MD5 = "MD5";
    public final static String SHA1 = "SHA1";
    public final static String SHA256 = "SHA256";

    //获取签名的摘要值（MD5 / SHA1 / SHA256）
    public static ArrayList<String> getSingInfo(Context context, String pkgName, String paramString) {
        // The list is always returned. It is empty when the package is missing, because iterating
        // the null from getSignatures throws and the catch swallows it.
        ArrayList<String> md5Infos = new ArrayList<>();
        try {
            Signature[] arrayOfSignature = getSignatures(context, pkgName);
            for (Signature signature : arrayOfSignature) {
                // There is one entry per signature. An algorithm name other than the three
                // constants gives "error!" for every entry.
                String tempKeyString = "error!";
                if (MD5.equals(paramString)) {
                    tempKeyString = getSignatureString(signature, MD5);
                } else if (SHA1.equals(paramString)) {
                    tempKeyString = getSignatureString(signature, SHA1);
                } else if (SHA256.equals(paramString)) {
                    tempKeyString = getSignatureString(signature, SHA256);
                }
                md5Infos.add(tempKeyString);//当前包的签名信息String
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5Infos;
    }

    @SuppressLint("PackageManagerGetSignatures")
    public static Signature[] getSignatures(Context paramContext, String paramString) {
        try {
            // 64 is PackageManager.GET_SIGNATURES, without which signatures is not filled. Returns
            // null when the package is not installed, so callers must check.
            return paramContext.getPackageManager().getPackageInfo(paramString, 64).signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    @SuppressLint("PackageManagerGetSignatures")
    public static String getSignaturesString(Context paramContext, String paramString) {
        StringBuilder localObject = new StringBuilder();
        try {
            Signature[] arrayOfSignature = paramContext.getPackageManager().getPackageInfo(paramString, 64).signatures;
            for (Signature signature : arrayOfSignature) {
                // Each certificate's hex characters are concatenated with no separator.
                localObject.append(signature.toCharsString());
            }
            return localObject.toString();
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
            return "";
        }
    }

    public static String getSignatureString(Signature paramSignature, String paramString) {
        String tempKeyString = "error!";
        byte[] signByte = paramSignature.toByteArray();
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance(paramString);
            if (messageDigest != null) {
                byte[] digestByte = messageDigest.digest(signByte);
                //签名信息拼接
                StringBuilder tempKeyStringBuilder = new StringBuilder();
                for (byte b : digestByte) {
                    // OR-ing with 0x100 forces three hex digits, so substring(1, 3) yields a
                    // zero-padded lower-case pair. For example, 0x0A gives "10a", which becomes
                    // "0a". An MD5 result is 32 characters.
                    tempKeyStringBuilder.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
                }

                tempKeyString = tempKeyStringBuilder.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Stays "error!" when MessageDigest does not know the algorithm name.
        return tempKeyString;
    }

    /**
     * 获取系统编码。
     *
     * @return 系统编码。
     */
    public static String getSystemCode() {
        // Holds "REL" on release builds, not a version number.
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
        // The API level as a string.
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
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // An empty string is returned when the lookup fails.
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

}
