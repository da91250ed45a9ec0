/*
 * Pairs a PKInviteList with an int position; the constructor stores both as given, with no null or
 * range check.
 */
package os.imlive.miyin.data.model.event;

import os.imlive.miyin.data.model.PKInviteList;

public class PKInviteEvent {

    public PKInviteList mPKInviteList;
    public int mPosition;

    public PKInviteEvent(PKInviteList PKInviteList, int position) {
        mPKInviteList = PKInviteList;
        mPosition = position;
    }

}
