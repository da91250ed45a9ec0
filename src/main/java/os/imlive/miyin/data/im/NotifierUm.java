/*
 * Builds Android system notifications for push messages and can add a large icon downloaded from
 * an image URL. The custom argument is a JSON string; its content, popoUrl, recallId, msgUniqueId
 * and pushMsgType fields feed buildIntent, which packs them into an Intent for PushActivity. The
 * six-argument getNotification wraps that Intent in a PendingIntent on the notice_message channel.
 * Both notify overloads first check the MESSAGE_NOTICE preference, which counts as on when
 * missing, and post under the fixed id 1000. The image paths fetch the picture through
 * DownloadExtKt.download: notify finishes its work inside the download callback, while the
 * four-argument getNotification blocks its caller until the download ends or 5 s pass.
 */
package os.imlive.miyin.data.im;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.liulishuo.okdownload.DownloadTask;

import java.io.File;
import java.util.Random;

import org.json.JSONObject;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.repository.UserAppConfigSharedPreferences;
import os.imlive.miyin.kt.DownloadExtKt;
import os.imlive.miyin.kt.OnDownloadListener;
import os.imlive.miyin.ui.PushActivity;
import os.imlive.miyin.util.LogUtil;

/**
 * Description: 通知栏
 */
public class NotifierUm {
    /**
     * Channel id that every caller in this class passes to the six-argument getNotification; on
     * Android O and later the channel is created under this id before each build.
     */
    public static final String id = "notice_message";
    /**
     * User-visible channel name, shown for this channel in the system notification settings on
     * Android O and later.
     */
    public static final String name = "系统通知";

    /**
     * Posts a text-only notification. Nothing is posted when the user has turned MESSAGE_NOTICE
     * off, or when getNotification returns null because text and the JSON content are both empty
     * or custom is not valid JSON.
     */
    public static void notify(final String custom, final String title, final String text) {
        if (!UserAppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), UserAppConfigSharedPreferences.MESSAGE_NOTICE, true)) {
            LogUtil.e("NotifierUm", "notify return");
            return;
        }
        Notification notification = getNotification(custom, title, text);
        if (notification != null) {
            LogUtil.e("NotifierUm", "notify success custom:" + custom + " title:" + title + " text:" + text);
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(FloatingApplication.getInstance());
            // Android replaces a notification that has the same id and no tag, so each post from
            // this class supersedes the previous one instead of stacking.
            notificationManager.notify(1000, notification);
        }
    }


    /**
     * Builds a text-only notification but does not post it. A null or empty custom skips parsing
     * and leaves popoUrl and recallId empty; any exception while building is caught and yields
     * null.
     */
    public static Notification getNotification(String custom, String title, String text) {
        try {
            // The empty defaults keep the Intent extras non-null when custom is absent.
            String content = "", popoUrl = "", recallId = "";
            if (!TextUtils.isEmpty(custom)) {
                // The JSONObject constructor throws on malformed input, and the catch at the end
                // turns that into a null result.
                JSONObject jo = new JSONObject(custom);
                content = jo.optString("content");
                popoUrl = jo.optString("popoUrl");
                recallId = jo.optString("recallId");
            }
            LogUtil.e("NotifierUm", "notify success custom:" + custom + " title:" + title + " text:" + text);
            // With neither text nor a JSON content field there is no body to show, so no
            // notification is built.
            if (TextUtils.isEmpty(text) && TextUtils.isEmpty(content)) {
                return null;
            }
            // Plain notifications carry pushMsgType -1 and an empty msgUniqueId. content is used
            // when text is null or empty.
            return getNotification(buildIntent(-1, "", title, "", popoUrl,
                    recallId), title, !TextUtils.isEmpty(text) ? text : content, id, name, null);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("NotifierUm", "getNotification return error because:" + e.getMessage());
            return null;
        }
    }


    /**
     * Posts a notification with a large icon. The method returns at once; parsing, building and
     * posting happen in the download's completed callback, which is the only callback overridden
     * here. An empty or malformed custom makes the JSONObject constructor throw inside the
     * callback; the catch prints it and nothing is posted.
     */
    public static void notify(final String custom, final String title, final String text, final String img) {
        if (!UserAppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), UserAppConfigSharedPreferences.MESSAGE_NOTICE, true)) {
            LogUtil.e("NotifierUm", "notify return");
            return;
        }
        DownloadExtKt.download(FloatingApplication.getInstance(), img, new OnDownloadListener() {
            @Override
            public void completed(@NonNull DownloadTask task) {
                super.completed(task);
                final File file = task.getFile();
                // decodeFile returns null for a file it cannot decode. The notification is then
                // built without a large icon.
                final Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                LogUtil.e("NotifierUm", "notify success custom:" + custom + " title:" + title + " text:" + text + " img:" + img);
                try {
                    JSONObject jo = new JSONObject(custom);
                    String content = jo.optString("content");
                    String popoUrl = jo.optString("popoUrl");
                    String recallId = jo.optString("recallId");
                    String msgUniqueId = jo.optString("msgUniqueId");
                    // optInt gives 0 when pushMsgType is missing or cannot be read as a number.
                    int pushMsgType = jo.optInt("pushMsgType");
                    Notification notification = null;
                    // Same rule as the text-only path: a notification is built only when text or
                    // content is non-empty.
                    if (!(TextUtils.isEmpty(text) && TextUtils.isEmpty(content))) {
                        notification = getNotification(buildIntent(pushMsgType, msgUniqueId, title, img,
                                popoUrl, recallId), title, !TextUtils.isEmpty(text) ? text : content, id, name, bitmap);
                    }
                    if (notification != null) {
                        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(FloatingApplication.getInstance());
                        notificationManager.notify(1000, notification);
                        // The downloaded file is deleted only after a post; when nothing is posted
                        // it stays on disk.
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Starts PushActivity directly with the popoUrl and recallId from custom, without a
     * notification. If parsing fails, the error is printed and the Intent still goes out with
     * popoUrl empty and recallId null. When custom parses but lacks recallId, optString supplies
     * an empty string instead.
     */
    public static void buildIntent(String custom, Context context) {
        String popoUrl = "", recallId = null;
        try {
            if (!TextUtils.isEmpty(custom)) {
                JSONObject jo = new JSONObject(custom);
                popoUrl = jo.optString("popoUrl");
                recallId = jo.optString("recallId");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // context may be a non-Activity context, because buildIntent adds FLAG_ACTIVITY_NEW_TASK,
        // which startActivity needs in that case.
        context.startActivity(buildIntent(-1, "", "", "", popoUrl, recallId));
    }

    /**
     * Copies the push fields into Intent extras under the same key names as the JSON fields, plus
     * title and img, so PushActivity can read them after a tap.
     */
    public static Intent buildIntent(int pushMsgType, String msgUniqueId, String title, String img, String popoUrl, String recallId) {
        Intent intent = new Intent(FloatingApplication.getInstance(), PushActivity.class);
        intent.putExtra("popoUrl", popoUrl);
        intent.putExtra("recallId", recallId);
        intent.putExtra("pushMsgType", pushMsgType);
        intent.putExtra("msgUniqueId", msgUniqueId);
        intent.putExtra("title", title);
        intent.putExtra("img", img);
        // FLAG_ACTIVITY_NEW_TASK lets the Intent start from the application context that the
        // PendingIntent and the callers use.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Decode options for the downloaded icon. inSampleSize 2, as passed below, decodes at half
     * width and half height: a 400x400 image becomes 200x200, a quarter of the pixels. A garbage
     * collection is requested each time the options are made.
     */
    public static BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    /**
     * When img is non-null, the calling thread blocks until the download has ended, at most 5 s.
     */
    public static Notification getNotification(String custom, String title, String text, final String img) {
        // The caller's Thread object also serves as the monitor that the download callbacks
        // signal, so a callback on another thread can wake this one. Without img, the else branch
        // builds a text-only notification like the three-argument getNotification, except that
        // custom goes straight to the JSONObject constructor, so an empty custom returns null.
        final Thread nowThread = Thread.currentThread();
        // One-element arrays let the anonymous listener write results that the waiting thread
        // reads. Each write happens before end() releases the shared monitor, so the waiter sees
        // it once wait returns.
        final Bitmap[] bitmap = {null};
        final boolean[] ended = {false};
        if (img != null) {
            DownloadTask download = DownloadExtKt.download(FloatingApplication.getInstance(), img, new OnDownloadListener() {
                @Override
                public void completed(@NonNull DownloadTask task) {
                    super.completed(task);
                    final File file = task.getFile();
                    // If no file exists after completion, bitmap[0] stays null, and end() still
                    // releases the waiter.
                    if (file.exists()) {
                        bitmap[0] = BitmapFactory.decodeFile(file.getPath(), getBitmapOption(2));
                        file.delete();
                    }
                    // completed, canceled, error and warn all call end(), so the waiter is
                    // released whichever of these callbacks ends the download.
                    end();
                }

                @Override
                public void canceled(@NonNull DownloadTask task) {
                    end();
                }

                @Override
                public void error(@NonNull DownloadTask task, @NonNull Exception e) {
                    end();
                }

                @Override
                public void warn(@NonNull DownloadTask task) {
                    end();
                }

                // wake the thread waiting for the icon; notify needs its monitor
                private void end() {
                    synchronized (nowThread) {
                        // The flag is set under the lock, so a signal that arrives before the
                        // caller starts waiting is not lost: the loop tests ended before each
                        // wait.
                        ended[0] = true;
                        nowThread.notify();
                    }
                }
            });
            // Thread.currentThread() is the same object as nowThread here; holding its monitor is
            // required to call nowThread.wait.
            synchronized (Thread.currentThread()) {
                try {
                    // No task means no listener call. The download may also have ended before
                    // this, or report to this very thread, which the time limit covers.
                    long left = 5000, end = System.currentTimeMillis() + left;
                    // Loops until signalled, until the task is null, or until the 5000 ms budget
                    // is spent. Recomputing left after each wake-up handles early wake-ups: woken
                    // at 1200 ms, left becomes 3800 and the wait resumes for that long.
                    while (download != null && !ended[0] && left > 0) {
                        nowThread.wait(left);
                        left = end - System.currentTimeMillis();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Runs whether or not the icon arrived. bitmap[0] is still null after a timeout,
            // cancel, error, warn or missing file, giving a notification without a large icon.
            try {
                JSONObject jo = new JSONObject(custom);
                String content = jo.optString("content");
                String popoUrl = jo.optString("popoUrl");
                String recallId = jo.optString("recallId");
                String msgUniqueId = jo.optString("msgUniqueId");
                int pushMsgType = jo.optInt("pushMsgType");
                LogUtil.e("NotifierUm", "notify success custom:" + custom + " title:" + title + " text:" + text + "img:" + img);
                if (!TextUtils.isEmpty(text) || !TextUtils.isEmpty(content)) {
                    // Unlike the no-image branch, this Intent carries the JSON's pushMsgType and
                    // msgUniqueId plus the img URL.
                    return getNotification(buildIntent(pushMsgType, msgUniqueId, title, img, popoUrl,
                            recallId), title, !TextUtils.isEmpty(text) ? text : content, id, name, bitmap[0]);
                }
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e("NotifierUm", "getNotification return error because:" + e.getMessage());
                return null;
            }
        } else {
            try {
                JSONObject jo = new JSONObject(custom);
                String content = jo.optString("content");
                String popoUrl = jo.optString("popoUrl");
                String recallId = jo.optString("recallId");
                LogUtil.e("NotifierUm", "notify success custom:" + custom + " title:" + title + " text:" + text);
                if (!TextUtils.isEmpty(text) || !TextUtils.isEmpty(content)) {
                    return getNotification(buildIntent(-1, "", title, "", popoUrl,
                            recallId), title, !TextUtils.isEmpty(text) ? text : content, id, name, null);
                }
                return null;
            } catch (Exception e) {
                LogUtil.e("NotifierUm", "getNotification return error because:" + e.getMessage());
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Turns a prepared Intent into a Notification without posting it. It makes sure the channel
     * exists, uses the app name as the title when title is null, sets the body, a sound from the
     * bundled raw resource, default vibration and an optional large icon, and marks the
     * notification to cancel itself when tapped.
     */
    public static Notification getNotification(Intent intent, String title, String content, String id, String name, Bitmap bitmap) {
        final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(FloatingApplication.getInstance());
        // A random request code gives each notification its own PendingIntent. FLAG_UPDATE_CURRENT
        // then cannot overwrite the extras of an earlier one. The tap starts PushActivity in the running task.
        PendingIntent pendingIntent = PendingIntent.getActivity(FloatingApplication.getInstance(), new Random().nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists keeps the user's settings for it, so this
            // call can run on every build.
            notificationManager.createNotificationChannel(new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH));
        }
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(FloatingApplication.getInstance(), id);
        builder.setContentTitle(title == null ? FloatingApplication.getInstance().getString(R.string.app_name) : title);
        builder.setContentText(content);
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(pendingIntent);
        builder.setSound(Uri.parse("android.resource://" + FloatingApplication.getInstance().getPackageName() + "/" + R.raw.movement));
        builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
            LogUtil.d("NotificationBitmap", "" + bitmap.getByteCount());
        }
        builder.setSmallIcon(R.mipmap.app_lucency_icon);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            builder.setColor(Color.argb(255, 253, 160, 102));
        }
        return builder.build();
    }


}
