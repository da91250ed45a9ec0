package os.imlive.miyin.task;

import i.d0.a.a.b;
import i.u.a.a;
import i.u.a.f_2;
import i.u.a.h_2;

public final class LoggerTask extends b {
    @Override
    public void run() {
        //日志标签配置
        h_2.b configBuilder = h_2.a();
        // Every log line printed through this adapter carries the tag YoYo.
        configBuilder.b("YoYo");
        h_2 config = configBuilder.a();
        f_2.a(new a(config));
    }
}
