/*
 * Plain serializable set of fourteen boolean flags with is-getters and setters; unset flags are
 * false. HideConfigDataInfo's converting constructor reads every flag through these is-getters to
 * build its row. The getter names and this field list must therefore stay in step with that class.
 */
package os.imlive.miyin.data.model;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java serialization derives one from the class shape. Adding or
 * renaming a flag makes previously serialized instances fail to deserialize.
 */
public class HideConfigInfo implements Serializable {
    /**
     * No serialized-name annotations, so a reflection-based JSON mapping uses these exact field
     * names as keys. Renaming one means that key no longer fills it.
     */
    public boolean intimateListVal;
    public boolean intimateListEntrance;
    public boolean intimateListRules;

    public boolean liveContributeVal;
    public boolean liveContributeEntrance;
    public boolean liveContributeRules;

    public boolean liveGuardEntrance;
    public boolean liveGuardRules;

    public boolean roomPopListEntrance;

    public boolean roomContributeVal;

    public boolean unionContributeInfoVal;

    public boolean livePkSeats;

    public boolean roomMikeCount;

    public boolean liveGuardVal;


    /**
     * Each getter returns its field unchanged and no flag depends on another. For example,
     * intimateListEntrance can be true while intimateListVal is false.
     */
    public boolean isIntimateListVal() {
        return intimateListVal;
    }

    public void setIntimateListVal(boolean intimateListVal) {
        this.intimateListVal = intimateListVal;
    }

    public boolean isIntimateListEntrance() {
        return intimateListEntrance;
    }

    public void setIntimateListEntrance(boolean intimateListEntrance) {
        this.intimateListEntrance = intimateListEntrance;
    }

    public boolean isIntimateListRules() {
        return intimateListRules;
    }

    public void setIntimateListRules(boolean intimateListRules) {
        this.intimateListRules = intimateListRules;
    }

    public boolean isLiveContributeVal() {
        return liveContributeVal;
    }

    public void setLiveContributeVal(boolean liveContributeVal) {
        this.liveContributeVal = liveContributeVal;
    }

    public boolean isLiveContributeEntrance() {
        return liveContributeEntrance;
    }

    public void setLiveContributeEntrance(boolean liveContributeEntrance) {
        this.liveContributeEntrance = liveContributeEntrance;
    }

    public boolean isLiveContributeRules() {
        return liveContributeRules;
    }

    public void setLiveContributeRules(boolean liveContributeRules) {
        this.liveContributeRules = liveContributeRules;
    }

    public boolean isLiveGuardEntrance() {
        return liveGuardEntrance;
    }

    public void setLiveGuardEntrance(boolean liveGuardEntrance) {
        this.liveGuardEntrance = liveGuardEntrance;
    }

    public boolean isLiveGuardRules() {
        return liveGuardRules;
    }

    public void setLiveGuardRules(boolean liveGuardRules) {
        this.liveGuardRules = liveGuardRules;
    }

    public boolean isRoomPopListEntrance() {
        return roomPopListEntrance;
    }

    public void setRoomPopListEntrance(boolean roomPopListEntrance) {
        this.roomPopListEntrance = roomPopListEntrance;
    }

    public boolean isRoomContributeVal() {
        return roomContributeVal;
    }

    public void setRoomContributeVal(boolean roomContributeVal) {
        this.roomContributeVal = roomContributeVal;
    }

    public boolean isUnionContributeInfoVal() {
        return unionContributeInfoVal;
    }

    public void setUnionContributeInfoVal(boolean unionContributeInfoVal) {
        this.unionContributeInfoVal = unionContributeInfoVal;
    }

    public boolean isLivePkSeats() {
        return livePkSeats;
    }

    public void setLivePkSeats(boolean livePkSeats) {
        this.livePkSeats = livePkSeats;
    }

    public boolean isRoomMikeCount() {
        return roomMikeCount;
    }

    public void setRoomMikeCount(boolean roomMikeCount) {
        this.roomMikeCount = roomMikeCount;
    }

    public boolean isLiveGuardVal() {
        return liveGuardVal;
    }

    public void setLiveGuardVal(boolean liveGuardVal) {
        this.liveGuardVal = liveGuardVal;
    }
}
