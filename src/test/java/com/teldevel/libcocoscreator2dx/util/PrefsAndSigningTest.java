/*
 * Checks PrefUtils' SharedPreferences files and defaults, and AppSigning's digests of a package's
 * signatures. Counts go to the "hall" file and long values to the "config" file, and clearSP
 * resets only the open-hall flag. Signature digests are checked for a package installed in
 * Robolectric's package manager and for one that is missing.
 */
package com.teldevel.libcocoscreator2dx.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PrefsAndSigningTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void countsLiveInTheHallFileAndClearingResetsOnlyTheHallFlag() {
        PrefUtils.setCount(context, "k", 3);
        PrefUtils.setLongValue(context, "k", 7L);
        PrefUtils.setIsShowOpenHall(context, true);
        // The count is read straight from the "hall" file and the long value from the "config"
        // file, to show where each is kept.
        assertEquals(3, context.getSharedPreferences("hall", Context.MODE_PRIVATE).getInt("k", 0));
        assertEquals(7L, context.getSharedPreferences("config", Context.MODE_PRIVATE).getLong("k", 0));

        PrefUtils.clearSP(context);
        // After clearSP the open-hall flag reads false even with a default of true, while the
        // count and the long value stay.
        assertFalse(PrefUtils.getIsShowOpenHall(context, true));
        assertEquals(7L, PrefUtils.getLongValue(context, "k", 0));
        assertEquals(3, PrefUtils.getCount(context, "k"));
        // A time never stored reads -1, and the guest flag defaults to "1".
        assertEquals(-1, PrefUtils.getTime(context, "never"));
        assertEquals("1", PrefUtils.getIsGuest(context));
    }

    @Test
    public void digestsOfAPackagesSignatures() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.signed";
        // One signature of the two bytes 1 and 2 is installed for the package.
        info.signatures = new Signature[] {new Signature(new byte[] {1, 2})};
        shadowOf(context.getPackageManager()).installPackage(info);

        // The MD5 digest comes back as lowercase hex, one entry per signature.
        assertEquals(Collections.singletonList("0cb988d042a7f28dd5fe2b55b3f5ac7a"),
                AppSigning.getSingInfo(context, "com.example.signed", AppSigning.MD5));
        // An unknown algorithm name gives a one-entry list holding "error!".
        assertEquals(Collections.singletonList("error!"), AppSigning.getSingInfo(context, "com.example.signed", "CRC"));
        // getSignaturesString gives the signature bytes as hex, here "0102".
        assertEquals("0102", AppSigning.getSignaturesString(context, "com.example.signed"));
        // For a package that is not installed, the digest list is empty and the signature string
        // is "".
        assertTrue(AppSigning.getSingInfo(context, "com.example.missing", AppSigning.MD5).isEmpty());
        assertEquals("", AppSigning.getSignaturesString(context, "com.example.missing"));
    }
}
