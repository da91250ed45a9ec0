// Stand-in for BRV (com.drake.brv): item.ItemStableId, a model that gives its row's stable id.
package com.drake.brv.item

interface ItemStableId {
    fun getItemId(): Long
}
