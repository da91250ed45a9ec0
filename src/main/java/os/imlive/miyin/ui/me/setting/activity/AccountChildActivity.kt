/*
 * Shows the account-and-security settings screen as a list of rows built from the stored
 * phone-binding flag and a fetched identity record. buildList turns the current state into
 * ListItemData rows. initRecyclerView hands the shared list to AccountChildAdapter, and setDate
 * refills that same list whenever the identity fetch succeeds. Fetching runs from initVariables
 * and again on every onResume, so the real-name row is rebuilt after returning from the screens it
 * opens.
 */
package os.imlive.miyin.ui.me.setting.activity

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.data.http.goCustomer
import os.imlive.miyin.data.model.IdentityInfo
import os.imlive.miyin.data.model.RealNameInfo
import os.imlive.miyin.data.repository.UserInfoSharedPreferences
import os.imlive.miyin.kt.buildSpannableString
import os.imlive.miyin.ui.base.BaseActivity
import os.imlive.miyin.ui.live.adapter.voiceSetting.Margin
import os.imlive.miyin.ui.live.adapter.voiceSetting.Text
import os.imlive.miyin.ui.live.adapter.voiceSetting.entity.ListItemData
import os.imlive.miyin.ui.me.setting.adapter.AccountChildAdapter
import os.imlive.miyin.util.AccountStringUtils
import os.imlive.miyin.util.DensityUtil
import os.imlive.miyin.util.MobAgent
import os.imlive.miyin.vm.AuthModel

class AccountChildActivity : BaseActivity() {
    private lateinit var rvContent: RecyclerView
    private lateinit var tvTitle: TextView
    private lateinit var btBack: ImageView
    /**
     * The adapter holds this same list object, so updates must clear and refill it in place rather
     * than assign a new list, or the adapter would keep showing the old rows.
     */
    var list = ArrayList<ListItemData>()
    private var identityInfo: IdentityInfo? = null
    /**
     * True only when the fetched authStatus is 0. That case shows the 未认证 label and sends clicks
     * into the verification flow.
     */
    private var isAuth = false
    lateinit var adapter: AccountChildAdapter
    private var realNameInfo: RealNameInfo? = null

    override fun initVariables(savedInstanceState: Bundle?) {
        // Starts the identity fetch. Its observer refills list and notifies adapter, so adapter
        // must already be assigned by initRecyclerView when a successful result is delivered.
        setDate()
    }

    override fun initViews() {
        rvContent = findViewById(R.id.rv_content)
        tvTitle = findViewById(R.id.tv_title)
        btBack = findViewById(R.id.imv_back)
        tvTitle.text = "账号与安全"
        initRecyclerView()
        btBack.setOnClickListener { onBackPressed() }
    }

    /**
     * Refetches on every resume, so a status changed in RealNameActivity or by phone binding is
     * shown when this screen returns to the front.
     */
    public override fun onResume() {
        super.onResume()
        setDate()
    }

    private fun initRecyclerView() {
        rvContent.layoutManager = LinearLayoutManager(this)
        // Fills the list before any fetch result arrives, so the rows appear at once while the
        // real-name row still has an empty status.
        list.addAll(buildList())
        adapter = AccountChildAdapter(list)
        rvContent.adapter = adapter
        rvContent.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Puts a 1dp gap above every row, the first one included.
                outRect.top = DensityUtil.dp2px(1)
            }
        })
    }

    private fun setDate() {
        // A ViewModelProvider scoped to this activity returns the same AuthModel on each call, so
        // the repeated calls from onResume reuse one model.
        val authModel = ViewModelProvider(this)[AuthModel::class.java]
        authModel.fetchIdentityInfo().observe(this) {
            if (it.succeed()) {
                identityInfo = it.getData()
                realNameInfo = it.getData().realNameInfo
                // Example: authStatus 0 makes isAuth true and the row read 未认证. Any other value
                // makes it false and the row read 已实名.
                isAuth = identityInfo?.authStatus == 0
                // Every row is rebuilt, so the whole set is notified rather than single positions.
                list.clear()
                list.addAll(buildList())
                adapter.notifyDataSetChanged()
            } else {
                // On a failed fetch the previous rows and fields stay unchanged, and only the
                // server message is shown.
                FloatingApplication.getInstance().showToast(it.msg)
            }
        }
    }

    /**
     * Builds all rows from scratch in this order: spacer, phone, real-name, spacer, account
     * cancellation, spacer, customer service.
     */
    private fun buildList(): List<ListItemData> {
        // Read once per rebuild and captured by the click lambdas, so a binding made elsewhere
        // takes effect only after the next successful fetch rebuilds the list.
        val phoneBind =
            UserInfoSharedPreferences.getAppInfoBoolean(this, UserInfoSharedPreferences.BIND_PHONE, false)
        val out = ArrayList<ListItemData>()
        out.add(ListItemData(settingType = Margin.INSTANCE, margin = 5))
        val phoneDesc = buildSpannableString {
            if (phoneBind) {
                addText("已绑定") {
                    setColor("#538AFF")
                }
                // A bound number is shown masked after the blue label, taken from the stored PHONE
                // preference.
                addText(AccountStringUtils.Companion().phoneMask(UserInfoSharedPreferences.getAppInfoString(this@AccountChildActivity,UserInfoSharedPreferences.PHONE,"")))
            } else {
                addText("未绑定") {
                    setColor("#999999")
                }
            }
        }

        out.add(
            ListItemData(
                "手机号",
                Text.INSTANCE,
                phoneDesc,
                click = {
                    if (phoneBind) {
                        // Bound users go to the security screen, and unbound ones go straight to
                        // binding.
                        startActivity(Intent(this, AccountSafeActivity::class.java))
                    } else {
                        startActivity(Intent(this, BindPhoneActivity::class.java))
                    }
                },
            )
        )
        // Before the first fetch returns, identityInfo is null, so this row shows no status yet.
        val title = if (identityInfo == null) {
            ""
        } else if (isAuth) {
            //未认证
            Html.fromHtml("<font color='#999999'>未认证</font>")
        } else {
            //已实名
            Html.fromHtml("<font color='#538AFF'>已实名</font>")
        }
        out.add(
            ListItemData(
                "实名认证",
                Text.INSTANCE,
                title,
                click = {
                    if (isAuth) {
                        // Verification first needs a bound phone, so an unbound user is sent to
                        // binding instead.
                        if (!phoneBind) {
                            startActivity(Intent(this, BindPhoneActivity::class.java))
                        } else {
                            MobAgent.pushSecurePhoneBoundClick(this) //打点

                            startActivity(Intent(this, RealNameActivity::class.java))
                        }
                    } else if (identityInfo != null) {
                        // Reached only after a successful fetch with authStatus other than 0. If
                        // realNameInfo is absent, both extras are null.
                        val intent = Intent(this, AccountSucceedActivity::class.java)
                        intent.putExtra("name", realNameInfo?.identityCardName)
                        intent.putExtra("identityNum", realNameInfo?.identityCardNum)
                        startActivity(intent)
                    }
                },
            )
        )
        out.add(ListItemData(settingType = Margin.INSTANCE, margin = 5))
        out.add(
            ListItemData(
                "账号注销",
                Text.INSTANCE,
                click = {
                    MobAgent.pushSecureCancelClick(this) //打点
                    startActivity(Intent(this, LogoutActivity::class.java))
                },
            )
        )
        out.add(ListItemData(settingType = Margin.INSTANCE, margin = 5))
        // Sends the same cancellation analytics event as the row above, then opens support through
        // goCustomer.
        out.add(
            ListItemData(
                "联系客服",
                Text.INSTANCE,
                click = {
                    MobAgent.pushSecureCancelClick(this) //打点
                    goCustomer()
                },
            )
        )
        return out
    }

    /**
     * Left empty, since all loading goes through setDate.
     */
    override fun loadData() {

    }

    override fun getLayoutID(): Int {
        return R.layout.activity_account_child
    }
}
