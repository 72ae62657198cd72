/*
 * Reads the serving cell once, at construction, from the telephony service and builds a
 * comma-separated identity string and a neighbouring-cell list, both later returned as stored. The
 * same manager then starts or stops one signal-strength listener. A CDMA location gives
 * SID,NID,BID,,, and any other location gives MCC,MNC,LAC,CELLID, in that order.
 */
package com.yw.zjt.utils;

import android.content.Context;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.util.List;

/**
 * 最后获取定位信息类
 */
public class LBSUtil {
    /**
     * lac and cellid stay 0 unless the location is a GsmCellLocation; sid, nid and bid stay 0
     * unless it is a CdmaCellLocation.
     */
    private int lac;
    private int cellid;
    private int sid;
    private int nid;
    private int bid;
    private String MCC;
    private String MNC;

    private String Result;

    private List<NeighboringCellInfo> infoLists;
    private TelephonyManager manager;
    private PhoneStateListener listener;

    /**
     * 获取相关定位信息
     *
     * @param context
     */
    public LBSUtil(Context context) {
        manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String networkOperator = manager.getNetworkOperator();

        // getNetworkOperator gives MCC then MNC as one digit string, so "12345" splits into MCC
        // "123" and MNC "45". Without a SIM or service the string is empty, and so are both.
        MCC = networkOperator.substring(0, Math.min(3, networkOperator.length()));
        MNC = networkOperator.substring(MCC.length());

        if (manager.getCellLocation() instanceof GsmCellLocation) {
            GsmCellLocation gsmCellLocation = (GsmCellLocation) manager.getCellLocation();
            lac = gsmCellLocation.getLac();
            cellid = gsmCellLocation.getCid();
        } else if (manager.getCellLocation() instanceof CdmaCellLocation) {
            CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) manager.getCellLocation();
            sid = cdmaCellLocation.getSystemId();
            nid = cdmaCellLocation.getNetworkId();
            bid = cdmaCellLocation.getBaseStationId();
        }

        // The neighbour list is read once here, so later getLBSList calls return this snapshot,
        // not fresh readings.
        infoLists = manager.getNeighboringCellInfo();

        // A null or unrecognised location also takes this branch, giving for example 123,45,0,0,
        // since lac and cellid were never set.
        if (!(manager.getCellLocation() instanceof CdmaCellLocation)) {
            Result = MCC + "," + MNC + "," + lac + "," + cellid + ",";
        } else {
            Result = sid + "," + nid + "," + bid + ",,,";
        }
    }


    /**
     * 设置强度监听器
     *
     * @param listener 监听信号强度
     */
    public void setSignalStrengthsListener(PhoneStateListener listener) {
        this.listener = listener;
        int events = PhoneStateListener.LISTEN_SIGNAL_STRENGTHS;
        manager.listen(listener, events);
    }

    /**
     * 清除信号强度监听器
     */
    public void clearSignalStrengthsListener() {
        int events = PhoneStateListener.LISTEN_NONE;
        // Must follow setSignalStrengthsListener, since it passes the listener stored there with
        // LISTEN_NONE to stop its updates.
        manager.listen(listener, events);
    }

    /**
     * 获取基站识别信息（GSM：MCC,MNC,LAC,CELLID, ；CDMA：SID,NID,BID,,,）
     * @return 基站识别信息
     */
    public String getResult() {
        return Result;
    }

    public List<NeighboringCellInfo> getLBSList() {
        return infoLists;
    }
}
