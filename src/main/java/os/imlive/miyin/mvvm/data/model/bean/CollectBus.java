/*
 * Holds an int id and a collect flag as a mutable pair; both fields are public, so the getters and
 * setters are only one way to read and change them.
 */
package os.imlive.miyin.mvvm.data.model.bean;

public final class CollectBus {
    /**
     * 收藏与取消收藏事件
     * @param id 收藏文章的id
     * @param collect 收藏状态
     */
    public int id;
    public boolean collect;

    public CollectBus(int id, boolean collect) {
        this.id = id;
        this.collect = collect;
    }

    public final boolean getCollect() {
        return collect;
    }

    public final int getId() {
        return id;
    }

    public final void setCollect(boolean collect) {
        this.collect = collect;
    }

    public final void setId(int id) {
        this.id = id;
    }
}
