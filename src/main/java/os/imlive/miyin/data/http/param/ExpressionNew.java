/*
 * Describes one expression entry with two image strings, a timing value, an id, a name, a flag and
 * a type, each mapped by Gson to the key of the same name; ExpressionInfo carries a list of these.
 * The constructor checks the three strings and then fills all seven fields. Each setter replaces
 * one field and repeats the null check only for string fields. The fields are public, so direct
 * assignment skips those checks.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ExpressionNew {

    @SerializedName("dynamicImage")
    public String dynamicImage;
    /**
     * dynamicTime is a plain long with no unit or range enforced here, so a negative value is
     * stored as given.
     */
    @SerializedName("dynamicTime")
    public long dynamicTime;
    /**
     * expressionId is not checked for uniqueness; two entries with the same id can sit in the same
     * configList.
     */
    @SerializedName("expressionId")
    public long expressionId;
    @SerializedName("name")
    public String name;
    @SerializedName("nobleLimit")
    public boolean nobleLimit;
    @SerializedName("staticImage")
    public String staticImage;
    /**
     * type is an int with no range check, and nothing in this class reads or interprets its value.
     */
    @SerializedName("type")
    public int type;

    /**
     * dynamicTime and expressionId are adjacent long arguments, so swapping them compiles and
     * quietly sends the wrong values. Only dynamicImage, name and staticImage go through Intrinsics.checkNotNullParameter.
     * nobleLimit and type take any value.
     */
    public ExpressionNew(String dynamicImage, long dynamicTime, long expressionId, String name, boolean nobleLimit, String staticImage, int type) {
        Intrinsics.checkNotNullParameter(dynamicImage, "dynamicImage");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(staticImage, "staticImage");
        this.dynamicImage = dynamicImage;
        this.dynamicTime = dynamicTime;
        this.expressionId = expressionId;
        this.name = name;
        this.nobleLimit = nobleLimit;
        this.staticImage = staticImage;
        this.type = type;
    }

    public final String getDynamicImage() {
        return this.dynamicImage;
    }

    public final long getDynamicTime() {
        return this.dynamicTime;
    }

    public final long getExpressionId() {
        return this.expressionId;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Named getNobleLimit rather than isNobleLimit, the same as in ColumnConfig.
     */
    public final boolean getNobleLimit() {
        return this.nobleLimit;
    }

    public final String getStaticImage() {
        return this.staticImage;
    }

    public final int getType() {
        return this.type;
    }

    public final void setDynamicImage(String dynamicImage) {
        Intrinsics.checkNotNullParameter(dynamicImage, "<set-?>");
        this.dynamicImage = dynamicImage;
    }

    public final void setDynamicTime(long dynamicTime) {
        this.dynamicTime = dynamicTime;
    }

    public final void setExpressionId(long expressionId) {
        this.expressionId = expressionId;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setNobleLimit(boolean nobleLimit) {
        this.nobleLimit = nobleLimit;
    }

    public final void setStaticImage(String staticImage) {
        Intrinsics.checkNotNullParameter(staticImage, "<set-?>");
        this.staticImage = staticImage;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
