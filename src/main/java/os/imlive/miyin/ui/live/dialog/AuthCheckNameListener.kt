/*
 * Handles the check-name dialog's callbacks: agreeing sends the entered name and card number, with
 * the current user's uid, through the AuthViewModel and toasts the observed outcome.
 */
package os.imlive.miyin.ui.live.dialog

import androidx.appcompat.app.AppCompatActivity
import os.imlive.miyin.data.model.AuthNameInfo
import os.imlive.miyin.data.model.manager.UserManager
import os.imlive.miyin.kt.toast
import os.imlive.miyin.vm.AuthViewModel

class AuthCheckNameListener(private val activity: AppCompatActivity, private val authViewModel: Lazy<AuthViewModel>):AuthCheckNameDialog.OnAuthCheckName{
    override fun onAgree(realName : String,cardNo: String) {
        val authInfo = authViewModel.value.checkName(realName, cardNo, UserManager.getInstance().myUid)
        // A succeeded request toasts pass or fail depending on correct, and a failed request
        // toasts the server message.
        authInfo.observe(activity) { request ->
            if (request.succeed()) {
                val authNameInfo = request.data as AuthNameInfo
                if (authNameInfo.correct) {
                    "已通过实名核验".toast()
                } else {
                    "未通过实名核验".toast()
                }
            } else {
                request.msg.toast()
            }
        }
    }

    override fun onCancel() {
        // Cancel adds nothing to the interface's default handling.
        super.onCancel()
    }
}
