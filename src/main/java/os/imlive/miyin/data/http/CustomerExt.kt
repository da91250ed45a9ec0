/*
 * Gets the activity-scoped CustomerViewModel and calls redirectCustomer. Its callback opens
 * WebViewActivity with the value it receives, with appendInfo set to false.
 */
package os.imlive.miyin.data.http

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import os.imlive.miyin.ui.WebViewActivity
import os.imlive.miyin.vm.CustomerViewModel

fun ComponentActivity.goCustomer() {

    val customerModel by viewModels<CustomerViewModel>()
    customerModel.redirectCustomer {
        startActivity(
            WebViewActivity.newIntent(this, it)
                .putExtra("appendInfo", false)
        )
    }
}
