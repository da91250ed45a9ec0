/*
 * Describes how a view is drawn: background colours and alpha, border width, colour and per-corner
 * radius, font settings, an icon, an ordered list of text segments, and icons for the border
 * corners and edge centres. Gson fills the public fields by their SerializedName keys. The same
 * object can then be flattened into an Android Parcel and rebuilt from it. The outer writeToParcel
 * hands each nested object to that class's own writeToParcel, and the Parcel constructor reads
 * them back through their CREATORs. Getters, setters and direct field access all touch the same
 * public fields.
 */
package os.imlive.miyin.data.im.payload;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * None of these classes declares a no-argument constructor, so the only constructor in the code
 * takes a Parcel. Objects built from JSON come from Gson, and objects sent between components come
 * from CREATOR.
 */
public class PubViewTypeInfo implements Parcelable {

    @SerializedName("viewType")
    public String viewType;

    /**
     * Null round-trips through the parcel. writeStringList(null) writes a -1 length, and
     * createStringArrayList turns that back into null rather than an empty list.
     */
    @SerializedName("backgroundFill")
    public List<String> backgroundFill;

    /**
     * Stored with writeDouble, so the exact double value survives the parcel. Like the other
     * primitive fields, it stays 0 when the JSON has no such key.
     */
    @SerializedName("backgroundAlpha")
    public double backgroundAlpha;

    @SerializedName("borderWidth")
    public int borderWidth;

    @SerializedName("borderColor")
    public String borderColor;

    @SerializedName("tagIconUrl")
    public String tagIconUrl;

    @SerializedName("fontSize")
    public int fontSize;

    @SerializedName("fontName")
    public String fontName;

    @SerializedName("fontWeight")
    public String fontWeight;

    /**
     * May be null. writeParcelable writes a null marker and readParcelable returns null, so the
     * later fields stay aligned.
     */
    @SerializedName("iconDict")
    public IconDict iconDict;

    /**
     * The list order is kept both by Gson and by writeTypedList/createTypedArrayList, so consumers
     * can rely on the index matching the JSON array order.
     */
    @SerializedName("textSort")
    public List<TextSort> textSort;

    @SerializedName("borderRadius")
    public BorderRadius borderRadius;

    @SerializedName("borderHornIconDict")
    public BorderHornIconDict borderHornIconDict;

    @SerializedName("borderCenterIconDict")
    public BorderCenterIconDict borderCenterIconDict;

    /**
     * Fields are read in exactly the order writeToParcel writes them: viewType, backgroundFill,
     * backgroundAlpha, borderWidth, borderColor, tagIconUrl, fontSize, fontName, fontWeight,
     * iconDict, textSort, borderRadius, borderHornIconDict, borderCenterIconDict.
     * Adding, removing or reordering a field on one side without the other shifts every later
     * value to the wrong field.
     */
    public PubViewTypeInfo(Parcel in) {
        // readString returns null where null was written, so every String field here may be null
        // after unparcelling.
        viewType = in.readString();
        backgroundFill = in.createStringArrayList();
        backgroundAlpha = in.readDouble();
        borderWidth = in.readInt();
        borderColor = in.readString();
        tagIconUrl = in.readString();
        fontSize = in.readInt();
        fontName = in.readString();
        fontWeight = in.readString();
        // writeParcelable writes the class name before the contents. readParcelable reads that
        // name and resolves it with the given class loader, then calls that class's CREATOR. A
        // null iconDict comes back as null.
        iconDict = in.readParcelable(IconDict.class.getClassLoader());
        // Unlike the readParcelable calls around it, this pairs with writeTypedList, which writes
        // no class name per element, only a count and then each element's fields. Using
        // writeParcelable on one side and createTypedArrayList on the other would desynchronise
        // the stream.
        textSort = in.createTypedArrayList(TextSort.CREATOR);
        borderRadius = in.readParcelable(BorderRadius.class.getClassLoader());
        borderHornIconDict = in.readParcelable(BorderHornIconDict.class.getClassLoader());
        borderCenterIconDict = in.readParcelable(BorderCenterIconDict.class.getClassLoader());
    }

    /**
     * Android finds this field by its exact name CREATOR through reflection when unparcelling.
     * Renaming it or making it non-static breaks every readParcelable of this type.
     */
    public static final Creator<PubViewTypeInfo> CREATOR = new Creator<PubViewTypeInfo>() {
        @Override
        public PubViewTypeInfo createFromParcel(Parcel in) {
            return new PubViewTypeInfo(in);
        }

        @Override
        public PubViewTypeInfo[] newArray(int size) {
            // Returns an array of the given size filled with nulls. Parcel fills the elements in
            // afterwards.
            return new PubViewTypeInfo[size];
        }
    };

    /**
     * Getters return the field itself, not a copy. Changing the lists returned by
     * getBackgroundFill or getTextSort changes this object.
     */
    public double getBackgroundAlpha() {
        return backgroundAlpha;
    }

    public List<String> getBackgroundFill() {
        return backgroundFill;
    }

    public BorderCenterIconDict getBorderCenterIconDict() {
        return borderCenterIconDict;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public BorderHornIconDict getBorderHornIconDict() {
        return borderHornIconDict;
    }

    public BorderRadius getBorderRadius() {
        return borderRadius;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public String getFontName() {
        return fontName;
    }

    public int getFontSize() {
        return fontSize;
    }

    public String getFontWeight() {
        return fontWeight;
    }

    public IconDict getIconDict() {
        return iconDict;
    }

    public String getTagIconUrl() {
        return tagIconUrl;
    }

    public List<TextSort> getTextSort() {
        return textSort;
    }

    public String getViewType() {
        return viewType;
    }

    /**
     * Setters store the value as given, with no null or range checks. Any value is accepted and
     * later written to the parcel unchanged.
     */
    public void setBackgroundAlpha(double backgroundAlpha) {
        this.backgroundAlpha = backgroundAlpha;
    }

    public void setBackgroundFill(List<String> backgroundFill) {
        this.backgroundFill = backgroundFill;
    }

    public void setBorderCenterIconDict(BorderCenterIconDict borderCenterIconDict) {
        this.borderCenterIconDict = borderCenterIconDict;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderHornIconDict(BorderHornIconDict borderHornIconDict) {
        this.borderHornIconDict = borderHornIconDict;
    }

    public void setBorderRadius(BorderRadius borderRadius) {
        this.borderRadius = borderRadius;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setFontWeight(String fontWeight) {
        this.fontWeight = fontWeight;
    }

    public void setIconDict(IconDict iconDict) {
        this.iconDict = iconDict;
    }

    public void setTagIconUrl(String tagIconUrl) {
        this.tagIconUrl = tagIconUrl;
    }

    public void setTextSort(List<TextSort> textSort) {
        this.textSort = textSort;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    /**
     * Returning 0 declares that no file descriptors are among the contents. The nested classes all
     * do the same.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each call here must match, in position and in type, the read at the same step of the
        // Parcel constructor. For example, swapping writeInt(fontSize) with writeString(fontName)
        // would make the constructor read a string length as fontSize.
        parcel.writeString(viewType);
        parcel.writeStringList(backgroundFill);
        parcel.writeDouble(backgroundAlpha);
        parcel.writeInt(borderWidth);
        parcel.writeString(borderColor);
        parcel.writeString(tagIconUrl);
        parcel.writeInt(fontSize);
        parcel.writeString(fontName);
        parcel.writeString(fontWeight);
        parcel.writeParcelable(iconDict, i);
        // Writes the list size, then each TextSort through its own writeToParcel. Null elements
        // are written as a 0 marker and come back as null from createTypedArrayList.
        parcel.writeTypedList(textSort);
        parcel.writeParcelable(borderRadius, i);
        parcel.writeParcelable(borderHornIconDict, i);
        parcel.writeParcelable(borderCenterIconDict, i);

    }

    /**
     * Holds two icon values, one for the top centre and one for the bottom centre of the border.
     * Both are Strings and may be null.
     */
    public static class BorderCenterIconDict implements Parcelable {

        // 中间上面
        @SerializedName("topCenterIcon")
        public String topCenterIcon;

        // 中间下面
        @SerializedName("bottomCenterIcon")
        public String bottomCenterIcon;

        /**
         * Reads top then bottom, the same order writeToParcel uses at its two writeString calls.
         * Reversing either side swaps the two icons silently, since both are Strings.
         */
        public BorderCenterIconDict(Parcel in) {
            topCenterIcon = in.readString();
            bottomCenterIcon = in.readString();
        }

        /**
         * Lets the outer class rebuild this object with readParcelable through the class loader it
         * passes in.
         */
        public static final Creator<BorderCenterIconDict> CREATOR = new Creator<BorderCenterIconDict>() {
            @Override
            public BorderCenterIconDict createFromParcel(Parcel in) {
                return new BorderCenterIconDict(in);
            }

            @Override
            public BorderCenterIconDict[] newArray(int size) {
                return new BorderCenterIconDict[size];
            }
        };

        public String getBottomCenterIcon() {
            return bottomCenterIcon;
        }

        public String getTopCenterIcon() {
            return topCenterIcon;
        }

        public void setBottomCenterIcon(String bottomCenterIcon) {
            this.bottomCenterIcon = bottomCenterIcon;
        }

        public void setTopCenterIcon(String topCenterIcon) {
            this.topCenterIcon = topCenterIcon;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(topCenterIcon);
            parcel.writeString(bottomCenterIcon);
        }
    }

    // 四个角
    public static class BorderHornIconDict implements Parcelable {
        // 左上
        @SerializedName("leftTopIcon")
        public String leftTopIcon;

        // 右上侧
        @SerializedName("rightTopIcon")
        public String rightTopIcon;

        // 左下侧
        @SerializedName("leftBottomIcon")
        public String leftBottomIcon;

        // 右下侧
        @SerializedName("rightBottomIcon")
        public String rightBottomIcon;

        /**
         * Reads in the same order as writeToParcel below. All four are Strings, so a mismatch
         * would not fail but would move icons to the wrong corners.
         */
        public BorderHornIconDict(Parcel in) {
            leftTopIcon = in.readString();
            rightTopIcon = in.readString();
            leftBottomIcon = in.readString();
            rightBottomIcon = in.readString();
        }

        public static final Creator<BorderHornIconDict> CREATOR = new Creator<BorderHornIconDict>() {
            @Override
            public BorderHornIconDict createFromParcel(Parcel in) {
                return new BorderHornIconDict(in);
            }

            @Override
            public BorderHornIconDict[] newArray(int size) {
                return new BorderHornIconDict[size];
            }
        };

        public String getLeftBottomIcon() {
            return leftBottomIcon;
        }

        public String getLeftTopIcon() {
            return leftTopIcon;
        }

        public String getRightBottomIcon() {
            return rightBottomIcon;
        }

        public String getRightTopIcon() {
            return rightTopIcon;
        }

        public void setLeftBottomIcon(String leftBottomIcon) {
            this.leftBottomIcon = leftBottomIcon;
        }

        public void setLeftTopIcon(String leftTopIcon) {
            this.leftTopIcon = leftTopIcon;
        }

        public void setRightBottomIcon(String rightBottomIcon) {
            this.rightBottomIcon = rightBottomIcon;
        }

        public void setRightTopIcon(String rightTopIcon) {
            this.rightTopIcon = rightTopIcon;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(leftTopIcon);
            parcel.writeString(rightTopIcon);
            parcel.writeString(leftBottomIcon);
            parcel.writeString(rightBottomIcon);
        }
    }

    /**
     * Describes one entry of the ordered text list. It holds a type label, its height, the space
     * and tail space, a colour and a line-break flag.
     */
    public static class TextSort implements Parcelable {

        @SerializedName("type")
        public String type;

        @SerializedName("height")
        public int height;

        @SerializedName("space")
        public int space;

        @SerializedName("tailSpace")
        public int tailSpace;

        @SerializedName("color")
        public String color;

        /**
         * Gson maps this from the JSON key needlineFeed. The parcel carries it as a single byte.
         */
        @SerializedName("needlineFeed")
        public boolean needlineFeed;

        /**
         * Reads type, height, space, tailSpace, color, then needlineFeed, matching writeToParcel.
         * There are three consecutive ints here, so swapping any two of them would still read
         * cleanly but assign values to the wrong field.
         */
        public TextSort(Parcel in) {
            type = in.readString();
            height = in.readInt();
            space = in.readInt();
            tailSpace = in.readInt();
            color = in.readString();
            // Parcel has no boolean read used here, so the flag travels as a byte. The writer
            // sends 1 or 0, and any nonzero byte reads back as true.
            needlineFeed = in.readByte() != 0;
        }

        public static final Creator<TextSort> CREATOR = new Creator<TextSort>() {
            @Override
            public TextSort createFromParcel(Parcel in) {
                return new TextSort(in);
            }

            @Override
            public TextSort[] newArray(int size) {
                return new TextSort[size];
            }
        };

        public String getColor() {
            return color;
        }

        public int getHeight() {
            return height;
        }

        public int getSpace() {
            return space;
        }

        public int getTailSpace() {
            return tailSpace;
        }

        public String getType() {
            return type;
        }

        public boolean isNeedlineFeed() {
            return needlineFeed;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setNeedlineFeed(boolean needlineFeed) {
            this.needlineFeed = needlineFeed;
        }

        public void setSpace(int space) {
            this.space = space;
        }

        public void setTailSpace(int tailSpace) {
            this.tailSpace = tailSpace;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Must stay in step with the Parcel constructor above. This class is unparcelled
            // through createTypedArrayList, so no class name comes before these fields.
            parcel.writeString(type);
            parcel.writeInt(height);
            parcel.writeInt(space);
            parcel.writeInt(tailSpace);
            parcel.writeString(color);
            parcel.writeByte((byte) (needlineFeed ? 1 : 0));
        }
    }

    /**
     * Describes the icon drawn with the view: its image URL, size, spacing, corner radius and
     * border, plus two flags (textInclude and showHead).
     */
    public static class IconDict implements Parcelable {

        @SerializedName("iconUrl")
        public String iconUrl;

        @SerializedName("iconWidth")
        public int iconWidth;

        @SerializedName("iconHeight")
        public int iconHeight;

        @SerializedName("horizontalLeftSpace")
        public int horizontalLeftSpace;

        @SerializedName("horizontalRightSpace")
        public int horizontalRightSpace;

        /**
         * Unlike the two horizontal spacing fields, this is a String, so it is written with
         * writeString and read with readString. Changing its type means changing the JSON mapping,
         * the constructor and writeToParcel together.
         */
        @SerializedName("verticalSpace")
        public String verticalSpace;

        @SerializedName("iconRadius")
        public int iconRadius;

        @SerializedName("iconBorderWidth")
        public int iconBorderWidth;

        @SerializedName("iconBorderColor")
        public String iconBorderColor;

        @SerializedName("textInclude")
        public boolean textInclude;

        @SerializedName("showHead")
        public boolean showHead;

        /**
         * Reads eleven values in the order writeToParcel writes them. Four of the ints sit next to
         * each other (iconWidth, iconHeight, horizontalLeftSpace, horizontalRightSpace), and a
         * mistake there would not throw.
         */
        public IconDict(Parcel in) {
            iconUrl = in.readString();
            iconWidth = in.readInt();
            iconHeight = in.readInt();
            horizontalLeftSpace = in.readInt();
            horizontalRightSpace = in.readInt();
            verticalSpace = in.readString();
            iconRadius = in.readInt();
            iconBorderWidth = in.readInt();
            iconBorderColor = in.readString();
            // Two booleans, each stored as a byte: first textInclude, then showHead. The writer
            // sends 1 for true and 0 for false, so their order decides which flag gets which byte.
            textInclude = in.readByte() != 0;
            showHead = in.readByte() != 0;
        }

        public static final Creator<IconDict> CREATOR = new Creator<IconDict>() {
            @Override
            public IconDict createFromParcel(Parcel in) {
                return new IconDict(in);
            }

            @Override
            public IconDict[] newArray(int size) {
                return new IconDict[size];
            }
        };

        public int getHorizontalLeftSpace() {
            return horizontalLeftSpace;
        }

        public int getHorizontalRightSpace() {
            return horizontalRightSpace;
        }

        public String getIconBorderColor() {
            return iconBorderColor;
        }

        public int getIconBorderWidth() {
            return iconBorderWidth;
        }

        public int getIconHeight() {
            return iconHeight;
        }

        public int getIconRadius() {
            return iconRadius;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getIconWidth() {
            return iconWidth;
        }

        public String getVerticalSpace() {
            return verticalSpace;
        }

        public boolean isShowHead() {
            return showHead;
        }

        public boolean isTextInclude() {
            return textInclude;
        }

        public void setHorizontalLeftSpace(int horizontalLeftSpace) {
            this.horizontalLeftSpace = horizontalLeftSpace;
        }

        public void setHorizontalRightSpace(int horizontalRightSpace) {
            this.horizontalRightSpace = horizontalRightSpace;
        }

        public void setIconBorderColor(String iconBorderColor) {
            this.iconBorderColor = iconBorderColor;
        }

        public void setIconBorderWidth(int iconBorderWidth) {
            this.iconBorderWidth = iconBorderWidth;
        }

        public void setIconHeight(int iconHeight) {
            this.iconHeight = iconHeight;
        }

        public void setIconRadius(int iconRadius) {
            this.iconRadius = iconRadius;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setIconWidth(int iconWidth) {
            this.iconWidth = iconWidth;
        }

        public void setShowHead(boolean showHead) {
            this.showHead = showHead;
        }

        public void setTextInclude(boolean textInclude) {
            this.textInclude = textInclude;
        }

        public void setVerticalSpace(String verticalSpace) {
            this.verticalSpace = verticalSpace;
        }

        /**
         * Placed before describeContents, unlike the other classes. The order of members in the
         * source does not matter; only the order of the writes inside matters.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(iconUrl);
            parcel.writeInt(iconWidth);
            parcel.writeInt(iconHeight);
            parcel.writeInt(horizontalLeftSpace);
            parcel.writeInt(horizontalRightSpace);
            parcel.writeString(verticalSpace);
            parcel.writeInt(iconRadius);
            parcel.writeInt(iconBorderWidth);
            parcel.writeString(iconBorderColor);
            parcel.writeByte((byte) (textInclude ? 1 : 0));
            parcel.writeByte((byte) (showHead ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Four corner radii as ints. Gson matches them by key name, but the parcel relies only on
     * position: leftTop, rightTop, leftBottom, rightBottom.
     */
    public static class BorderRadius implements Parcelable {
        @SerializedName("leftTop")
        public int leftTop;

        @SerializedName("rightTop")
        public int rightTop;

        @SerializedName("leftBottom")
        public int leftBottom;

        @SerializedName("rightBottom")
        public int rightBottom;

        /**
         * For example, radii 8, 8, 0, 0 are written as four ints in that order. Reading leftBottom
         * before rightTop would give 8, 0, 8, 0 and round the wrong corners, with no error raised.
         */
        public BorderRadius(Parcel in) {
            leftTop = in.readInt();
            rightTop = in.readInt();
            leftBottom = in.readInt();
            rightBottom = in.readInt();
        }

        public static final Creator<BorderRadius> CREATOR = new Creator<BorderRadius>() {
            @Override
            public BorderRadius createFromParcel(Parcel in) {
                return new BorderRadius(in);
            }

            @Override
            public BorderRadius[] newArray(int size) {
                return new BorderRadius[size];
            }
        };

        public int getLeftBottom() {
            return leftBottom;
        }

        public int getLeftTop() {
            return leftTop;
        }

        public int getRightBottom() {
            return rightBottom;
        }

        public int getRightTop() {
            return rightTop;
        }

        public void setLeftBottom(int leftBottom) {
            this.leftBottom = leftBottom;
        }

        public void setLeftTop(int leftTop) {
            this.leftTop = leftTop;
        }

        public void setRightBottom(int rightBottom) {
            this.rightBottom = rightBottom;
        }

        public void setRightTop(int rightTop) {
            this.rightTop = rightTop;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The order must stay leftTop, rightTop, leftBottom, rightBottom to match the
            // constructor above.
            parcel.writeInt(leftTop);
            parcel.writeInt(rightTop);
            parcel.writeInt(leftBottom);
            parcel.writeInt(rightBottom);
        }
    }
}
