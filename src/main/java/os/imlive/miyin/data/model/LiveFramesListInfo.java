/*
 * Declares an empty outer class that holds an empty nested LiveFramesInfo.
 */
package os.imlive.miyin.data.model;

public class LiveFramesListInfo {
    public static class LiveFramesInfo{
    }
}
