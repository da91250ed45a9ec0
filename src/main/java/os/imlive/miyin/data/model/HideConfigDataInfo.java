/*
 * Stores the fourteen visibility flags of a HideConfigInfo as a Room row in table hideconfig, one
 * INTEGER column per flag holding 1 for true and 0 for false. The converting constructor reads
 * each boolean through its is-getter and writes the matching int field. The empty constructor
 * leaves every flag at 0. The getters return the raw ints, not booleans.
 */
package os.imlive.miyin.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "hideconfig")
public class HideConfigDataInfo implements Serializable {

    @PrimaryKey(autoGenerate =  true)
    @ColumnInfo(name = "id", typeAffinity = ColumnInfo.INTEGER)
    public int id = 0;

    /**
     * Each column mirrors the HideConfigInfo field of the same name. Renaming the Java field keeps
     * the stored column, because the name attribute fixes it. Changing a name attribute changes
     * the schema that Room checks against the existing table.
     */
    @ColumnInfo(name = "intimateListVal", typeAffinity = ColumnInfo.INTEGER)
    public int intimateListVal;
    @ColumnInfo(name = "intimateListEntrance", typeAffinity = ColumnInfo.INTEGER)
    public int intimateListEntrance;
    @ColumnInfo(name = "intimateListRules", typeAffinity = ColumnInfo.INTEGER)
    public int intimateListRules;

    @ColumnInfo(name = "liveContributeVal", typeAffinity = ColumnInfo.INTEGER)
    public int liveContributeVal;
    @ColumnInfo(name = "liveContributeEntrance", typeAffinity = ColumnInfo.INTEGER)
    public int liveContributeEntrance;
    @ColumnInfo(name = "liveContributeRules", typeAffinity = ColumnInfo.INTEGER)
    public int liveContributeRules;

    @ColumnInfo(name = "liveGuardEntrance", typeAffinity = ColumnInfo.INTEGER)
    public int liveGuardEntrance;
    @ColumnInfo(name = "liveGuardRules", typeAffinity = ColumnInfo.INTEGER)
    public int liveGuardRules;

    @ColumnInfo(name = "roomPopListEntrance", typeAffinity = ColumnInfo.INTEGER)
    public int roomPopListEntrance;

    @ColumnInfo(name = "roomContributeVal", typeAffinity = ColumnInfo.INTEGER)
    public int roomContributeVal;

    @ColumnInfo(name = "unionContributeInfoVal", typeAffinity = ColumnInfo.INTEGER)
    public int unionContributeInfoVal;

    /**
     * The converting constructor only ever writes 0 or 1 into flag columns like this one, but the
     * setters accept any int.
     */
    @ColumnInfo(name = "livePkSeats", typeAffinity = ColumnInfo.INTEGER)
    public int livePkSeats;

    @ColumnInfo(name = "roomMikeCount", typeAffinity = ColumnInfo.INTEGER)
    public int roomMikeCount;

    @ColumnInfo(name = "liveGuardVal", typeAffinity = ColumnInfo.INTEGER)
    public int liveGuardVal;

    /**
     * Stays 0 on objects built by either constructor. Rows read back from the table carry the
     * stored key.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIntimateListVal() {
        return intimateListVal;
    }

    public void setIntimateListVal(int intimateListVal) {
        this.intimateListVal = intimateListVal;
    }

    public int getIntimateListEntrance() {
        return intimateListEntrance;
    }

    public void setIntimateListEntrance(int intimateListEntrance) {
        this.intimateListEntrance = intimateListEntrance;
    }

    public int getIntimateListRules() {
        return intimateListRules;
    }

    public void setIntimateListRules(int intimateListRules) {
        this.intimateListRules = intimateListRules;
    }

    public int getLiveContributeVal() {
        return liveContributeVal;
    }

    public void setLiveContributeVal(int liveContributeVal) {
        this.liveContributeVal = liveContributeVal;
    }

    public int getLiveContributeEntrance() {
        return liveContributeEntrance;
    }

    public void setLiveContributeEntrance(int liveContributeEntrance) {
        this.liveContributeEntrance = liveContributeEntrance;
    }

    public int getLiveContributeRules() {
        return liveContributeRules;
    }

    public void setLiveContributeRules(int liveContributeRules) {
        this.liveContributeRules = liveContributeRules;
    }

    public int getLiveGuardEntrance() {
        return liveGuardEntrance;
    }

    public void setLiveGuardEntrance(int liveGuardEntrance) {
        this.liveGuardEntrance = liveGuardEntrance;
    }

    public int getLiveGuardRules() {
        return liveGuardRules;
    }

    public void setLiveGuardRules(int liveGuardRules) {
        this.liveGuardRules = liveGuardRules;
    }

    public int getRoomPopListEntrance() {
        return roomPopListEntrance;
    }

    public void setRoomPopListEntrance(int roomPopListEntrance) {
        this.roomPopListEntrance = roomPopListEntrance;
    }

    public int getRoomContributeVal() {
        return roomContributeVal;
    }

    public void setRoomContributeVal(int roomContributeVal) {
        this.roomContributeVal = roomContributeVal;
    }

    public int getUnionContributeInfoVal() {
        return unionContributeInfoVal;
    }

    public void setUnionContributeInfoVal(int unionContributeInfoVal) {
        this.unionContributeInfoVal = unionContributeInfoVal;
    }

    public int getLivePkSeats() {
        return livePkSeats;
    }

    public void setLivePkSeats(int livePkSeats) {
        this.livePkSeats = livePkSeats;
    }

    public int getRoomMikeCount() {
        return roomMikeCount;
    }

    public void setRoomMikeCount(int roomMikeCount) {
        this.roomMikeCount = roomMikeCount;
    }

    public int getLiveGuardVal() {
        return liveGuardVal;
    }

    public void setLiveGuardVal(int liveGuardVal) {
        this.liveGuardVal = liveGuardVal;
    }

    /**
     * Every flag and id start at 0, so inserting a default row stores all fourteen flags as 0.
     */
    public HideConfigDataInfo() {

    }

    /**
     * Converts field by field, true to 1 and false to 0. For example, a source whose only true
     * flag is isLivePkSeats() yields livePkSeats 1 and 0 in the other thirteen columns. A null
     * argument throws at the first getter call, before any field is assigned.
     */
    public HideConfigDataInfo(HideConfigInfo hideConfigInfo) {
        this.intimateListVal = hideConfigInfo.isIntimateListVal() ? 1 : 0;
        this.intimateListEntrance = hideConfigInfo.isIntimateListEntrance()? 1 : 0;
        this.intimateListRules = hideConfigInfo.isIntimateListRules() ? 1 : 0;

        this.liveContributeVal = hideConfigInfo.isLiveContributeVal() ? 1 : 0;
        this.liveContributeEntrance = hideConfigInfo.isLiveContributeEntrance() ? 1 : 0;
        this.liveContributeRules = hideConfigInfo.isLiveContributeRules() ? 1 : 0;

        this.liveGuardEntrance = hideConfigInfo.isLiveGuardEntrance() ? 1 : 0;
        this.liveGuardRules = hideConfigInfo.isLiveGuardRules() ? 1 : 0;

        this.roomPopListEntrance = hideConfigInfo.isRoomPopListEntrance() ? 1 : 0;

        this.roomContributeVal = hideConfigInfo.isRoomContributeVal() ? 1 : 0;

        this.unionContributeInfoVal = hideConfigInfo.isUnionContributeInfoVal() ? 1 : 0;

        this.livePkSeats = hideConfigInfo.isLivePkSeats() ? 1 : 0;

        this.roomMikeCount = hideConfigInfo.isRoomMikeCount() ? 1 : 0;

        // Adding a flag needs a column and field here, a field and is-getter in HideConfigInfo,
        // and a line in this constructor. Otherwise the new column is stored as 0.
        this.liveGuardVal = hideConfigInfo.isLiveGuardVal() ? 1 : 0;
    }

}
