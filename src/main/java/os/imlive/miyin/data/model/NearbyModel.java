/*
 * Nested model for one nearby entry: an int distance plus three parts, which are relation flags, a
 * user profile and live stream data. Each part is a static nested class with public fields and
 * plain getters and setters, so any part can be built on its own and the outer object only holds
 * references to them. None of these classes is Serializable, unlike MyRoom and MasterUser.
 */
package os.imlive.miyin.data.model;

public class NearbyModel {

    /**
     * Stored as a whole number; nothing in this class fixes its unit.
     */
    public int distance;
    /**
     * Each of the three parts stays null when never set, and the getters return it as is, so
     * callers check before reading its fields.
     */
    public RelationBean relation;
    public UserBean user;
    public LiveBean live;

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public RelationBean getRelation() {
        return relation;
    }

    public void setRelation(RelationBean relation) {
        this.relation = relation;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    /**
     * Three independent relation booleans; all start false, and nothing prevents black and follow
     * from both being true.
     */
    public static class RelationBean {
        /**
         * fan : false
         * black : false
         * follow : false
         */

        public boolean fan;
        public boolean black;
        public boolean follow;

        /**
         * The getters keep the is prefix for booleans in line with the JavaBean convention, while
         * the fields themselves drop it.
         */
        public boolean isFan() {
            return fan;
        }

        public void setFan(boolean fan) {
            this.fan = fan;
        }

        public boolean isBlack() {
            return black;
        }

        public void setBlack(boolean black) {
            this.black = black;
        }

        public boolean isFollow() {
            return follow;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }
    }

    /**
     * Profile summary: ids, avatar and name strings, gender as a string, two int levels, a
     * vipLevel string and two badge objects.
     */
    public static class UserBean {

        /**
         * uid and shortId are separate ints; nothing here ties one to the other.
         */
        public int uid;
        public int shortId;
        public String head;
        public String name;
        public String gender;
        public int richLevel;
        public int glamourLevel;
        /**
         * vipLevel is a String while richLevel and glamourLevel are ints, so it cannot be compared
         * numerically without parsing.
         */
        public String vipLevel;
        /**
         * Either badge may be null when unset.
         */
        public RichLabelBean richLabel;
        public GlamourLabelBean glamourLabel;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getShortId() {
            return shortId;
        }

        public void setShortId(int shortId) {
            this.shortId = shortId;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public int getRichLevel() {
            return richLevel;
        }

        public void setRichLevel(int richLevel) {
            this.richLevel = richLevel;
        }

        public int getGlamourLevel() {
            return glamourLevel;
        }

        public void setGlamourLevel(int glamourLevel) {
            this.glamourLevel = glamourLevel;
        }

        public String getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(String vipLevel) {
            this.vipLevel = vipLevel;
        }

        public RichLabelBean getRichLabel() {
            return richLabel;
        }

        public void setRichLabel(RichLabelBean richLabel) {
            this.richLabel = richLabel;
        }

        public GlamourLabelBean getGlamourLabel() {
            return glamourLabel;
        }

        public void setGlamourLabel(GlamourLabelBean glamourLabel) {
            this.glamourLabel = glamourLabel;
        }

        /**
         * Icon URL plus int width and height, which start at 0 until set.
         */
        public static class RichLabelBean {
            /**
             * iconUrl :
             * width : 0
             * height : 0
             */

            public String iconUrl;
            public int width;
            public int height;

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }
        }

        /**
         * Same three fields as RichLabelBean but a separate type, so one cannot be assigned where
         * the other is expected, and a change to one shape does not carry over to the other.
         */
        public static class GlamourLabelBean {
            /**
             * iconUrl :
             * width : 0
             * height : 0
             */

            public String iconUrl;
            public int width;
            public int height;

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }
        }
    }

    /**
     * Live data: an int id lid, pull URL, tag and cover strings, audience count, diamond sum and
     * title.
     */
    public static class LiveBean {
        public int lid;
        /**
         * Stored as given; nothing here checks that it is a valid address.
         */
        public String pullUrl;
        public String tag;
        public String coverUrl;
        public int audienceCount;
        /**
         * audienceCount and diamondSum are plain ints, so values above 2,147,483,647 cannot be
         * held.
         */
        public int diamondSum;
        public String title;

        public int getLid() {
            return lid;
        }

        public void setLid(int lid) {
            this.lid = lid;
        }

        public String getPullUrl() {
            return pullUrl;
        }

        public void setPullUrl(String pullUrl) {
            this.pullUrl = pullUrl;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public int getAudienceCount() {
            return audienceCount;
        }

        public void setAudienceCount(int audienceCount) {
            this.audienceCount = audienceCount;
        }

        public int getDiamondSum() {
            return diamondSum;
        }

        public void setDiamondSum(int diamondSum) {
            this.diamondSum = diamondSum;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
