package os.imlive.miyin.ui.me.wallet.adapter;

import android.content.Context;
import android.graphics.Typeface;

import java.util.List;

import os.imlive.miyin.data.model.ChargeItemInfo;

/**
 * P-coin packages of MyPcoinActivity: the same three-to-a-row grid as the diamond packages. setSelectIndex(NO_POSITION)
 * clears the pick when an amount is typed instead.
 */
public class PcoinChargeListAdapter extends ChargeListAdapter {

    public PcoinChargeListAdapter(List<ChargeItemInfo> chargeItemInfoList, Context context, Typeface typeface, OnItemClickListener onItemClickListener) {
        super(chargeItemInfoList, context, typeface, onItemClickListener);
    }
}
