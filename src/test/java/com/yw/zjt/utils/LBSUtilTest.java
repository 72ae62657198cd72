/*
 * Checks, under Robolectric, how LBSUtil reads cell data from a shadowed TelephonyManager. Each
 * test goes through lbs, directly or via gsm, which sets the operator, network type and cell
 * location on the application's telephony shadow before LBSUtil is constructed. NeighbourShadow
 * answers the neighbouring-cell query from a static list the test fills in. The phone field keeps
 * the shadow so a test can push signal-strength changes later.
 */
package com.yw.zjt.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LBSUtilTest.NeighbourShadow.class)
public class LBSUtilTest {
    /**
     * Stands in for the phone's neighbouring-cell report, which Robolectric's TelephonyManager lacks on SDK 35.
     */
    @Implements(TelephonyManager.class)
    public static class NeighbourShadow extends ShadowTelephonyManager {
        /**
         * Static because Robolectric creates the shadow itself; a test must assign it before
         * asking LBSUtil for the list.
         */
        static List<NeighboringCellInfo> cells;

        @Implementation
        protected List<NeighboringCellInfo> getNeighboringCellInfo() {
            return cells;
        }
    }

    /**
     * Reassigned by every lbs call; clearStopsTheListener uses it to fire signal-strength changes.
     */
    private ShadowTelephonyManager phone;

    private LBSUtil lbs(String operator, int networkType, CellLocation location) {
        Context context = RuntimeEnvironment.getApplication();
        phone = shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setNetworkOperator(operator);
        phone.setNetworkType(networkType);
        phone.setCellLocation(location);
        return new LBSUtil(context);
    }

    private LBSUtil gsm(String operator) {
        GsmCellLocation location = new GsmCellLocation();
        // These two values are expected back as the last two comma fields in readsGsmCell.
        location.setLacAndCid(4660, 12345);
        return lbs(operator, TelephonyManager.NETWORK_TYPE_GSM, location);
    }

    @Test
    public void handsOnNeighbouringCells() {
        NeighbourShadow.cells = Arrays.asList(new NeighboringCellInfo(-80, 101), new NeighboringCellInfo(-90, 102));
        assertEquals(NeighbourShadow.cells, gsm("46000").getLBSList());
    }

    @Test
    public void readsGsmCell() {
        // Operator 46002 is expected split into 460 and 02, then LAC 4660 and CID 12345.
        assertEquals("460,02,4660,12345,", gsm("46002").getResult());
    }

    @Test
    public void readsCdmaCell() {
        CdmaCellLocation location = new CdmaCellLocation();
        // Base station 7, latitude and longitude 0, system 13824, network 2; the expected string
        // orders them system, network, base station.
        location.setCellLocationData(7, 0, 0, 13824, 2);
        assertEquals("13824,2,7,,,", lbs("46003", TelephonyManager.NETWORK_TYPE_EVDO_A, location).getResult());
    }

    @Test
    public void noSimGivesEmptyCell() {
        // An empty operator and null location are expected to give blank operator fields and zero
        // cell fields.
        assertEquals(",,0,0,", lbs("", TelephonyManager.NETWORK_TYPE_UNKNOWN, null).getResult());
    }

    @Test
    public void clearStopsTheListener() {
        LBSUtil lbs = gsm("46000");
        int[] calls = {0};
        lbs.setSignalStrengthsListener(new PhoneStateListener() {
            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                calls[0]++;
            }
        });
        phone.setSignalStrength(new SignalStrength());
        // Only the change fired before clearing should reach the listener, so calls ends at 1.
        lbs.clearSignalStrengthsListener();
        phone.setSignalStrength(new SignalStrength());
        assertEquals(1, calls[0]);
    }
}
