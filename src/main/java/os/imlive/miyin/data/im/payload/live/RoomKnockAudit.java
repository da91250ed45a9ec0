/*
 * A Gson-mapped payload that carries an apply count, a tid and a type, with accessors that do no
 * checks.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public final class RoomKnockAudit {

    /**
     * applyNum is a primitive and defaults to 0 when absent, while tid and type are boxed and
     * default to null, so callers must null-check those two before unboxing.
     */
    @SerializedName("applyNum")
    public int applyNum;
    @SerializedName("tid")
    public Long tid;
    @SerializedName("type")
    public Integer type;

    public final int getApplyNum() {
        return this.applyNum;
    }

    public final void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }

    public final Long getTid() {
        return this.tid;
    }

    public final void setTid(Long tid) {
        this.tid = tid;
    }

    public final Integer getType() {
        return this.type;
    }

    public final void setType(Integer type) {
        this.type = type;
    }

}
