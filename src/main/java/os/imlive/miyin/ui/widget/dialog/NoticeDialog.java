package os.imlive.miyin.ui.widget.dialog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The platform's notice to new users about green live streaming, shown once; one button closes it.
 */
public class NoticeDialog extends CommDialog {

    public static final String NOTICE = "觅音星球倡导绿色、健康的直播环境。直播间内严禁出现违法违规、低俗色情、吸烟酗酒、人身伤害等内容，"
            + "一经发现将严肃处理。请勿轻信任何私下交易、刷单返利等信息，谨防上当受骗。";

    public NoticeDialog(AppCompatActivity context) {
        super(context);
    }

    public void judgeShow() {
        showOneButtonDialog(NOTICE, "我知道了", "平台公告", null);
    }
}
