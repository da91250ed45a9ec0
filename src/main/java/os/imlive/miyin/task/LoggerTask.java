/*
 * Sets up the Logger library. It builds a pretty format strategy tagged "YoYo" and wraps it in an
 * Android log adapter, which Logger then uses for its output.
 */
package os.imlive.miyin.task;

import launchstarter.task.Task;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

public final class LoggerTask extends Task {
    @Override
    public void run() {
        //日志标签配置
        PrettyFormatStrategy.Builder configBuilder = PrettyFormatStrategy.newBuilder();
        configBuilder.tag("YoYo");
        PrettyFormatStrategy config = configBuilder.build();
        Logger.addLogAdapter(new AndroidLogAdapter(config));
    }
}
