/*
 * Wraps one pageSize integer, set by the constructor and read or replaced through the getter and
 * setter; it carries no offset.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class PageSizeParam {

  @SerializedName("pageSize")
  public int pageSize;

  public final int getPageSize() {
    return this.pageSize;
  }

  public final void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  public PageSizeParam(int pageSize) {
    this.pageSize = pageSize;
  }
}
