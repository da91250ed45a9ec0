/*
 * Computes one-way differences between two lists by element equality, returning new ArrayLists in
 * source order.
 */
package os.imlive.miyin.util;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {


    /**
     * Keeps the elements of newList not found in oldList: new [a, b] and old [b] give [a]. A null
     * or empty oldList keeps everything.
     */
    public static <E> List<E> getAddedList(List<E> newList, List<E> oldList) {
        List<E> temp = new ArrayList<>();

        for (int i = 0; i < newList.size(); i++) {
            if (listContain(oldList, newList.get(i))) {
                temp.add(newList.get(i));
            }
        }

        return temp;
    }

    /**
     * Keeps the elements of oldList not found in newList, so old [a, b] and new [b] give [a].
     */
    public static <E> List<E> getReducedList(List<E> newList, List<E> oldList) {
        List<E> temp = new ArrayList<>();

        for (int i = 0; i < oldList.size(); i++) {
            if (listContain(newList, oldList.get(i))) {
                temp.add(oldList.get(i));
            }
        }

        return temp;
    }

    /**
     * Returns true when e is absent. It also returns true for a null list, an empty list or a null
     * e. It returns false only when an element equals e.
     */
    public static <E> boolean listContain(List<E> list, E e) {
        if (list == null || e == null) {
            return true;
        }
        if (list.isEmpty()) {
            return true;
        }

        for (E item : list) {
            if (e.equals(item)) {
                return false;
            }
        }
        return true;
    }


}
