// Stand-in for BRV (com.drake.brv): utils.BRV, the global settings (modelId: the data binding variable that receives each row's model).
package com.drake.brv.utils

object BRV {
    /** The BR id rows bind their model to; -1 binds nothing. */
    var modelId: Int = -1
}
