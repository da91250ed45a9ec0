// Stand-in for Walle (com.meituan.android.walle.WalleChannelReader): reads the channel info Walle writes into the APK
// Signing Block (id 0x71777777, a JSON object) of the installed APK; null when the APK, the block or the key is absent.
package com.meituan.android.walle;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String CHANNEL_KEY = "channel";

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return getChannel(context, null);
    }

    public static String getChannel(Context context, String defaultChannel) {
        String channel = get(context, CHANNEL_KEY);
        return channel == null ? defaultChannel : channel;
    }

    /** The value of [key] in the APK's channel info, or null. */
    public static String get(Context context, String key) {
        JSONObject info = readChannelInfo(context);
        if (info == null || !info.has(key)) return null;
        return info.optString(key, null);
    }

    private static JSONObject readChannelInfo(Context context) {
        if (context == null) return null;
        ApplicationInfo ai = context.getApplicationInfo();
        String path = ai == null ? null : ai.sourceDir;
        if (path == null) return null;
        File apk = new File(path);
        if (!apk.isFile()) return null;
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            byte[] value = findBlockValue(file, CHANNEL_BLOCK_ID);
            return value == null ? null : new JSONObject(new String(value, StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    /** The value of the APK Signing Block pair with [id], or null. */
    private static byte[] findBlockValue(RandomAccessFile file, int id) throws IOException {
        long length = file.length();
        if (length < 22) return null;
        // End of Central Directory: signature 0x06054b50, somewhere in the last 22 + 65535 bytes
        int scan = (int) Math.min(length, 22 + 0xFFFF);
        byte[] tail = new byte[scan];
        file.seek(length - scan);
        file.readFully(tail);
        ByteBuffer t = ByteBuffer.wrap(tail).order(ByteOrder.LITTLE_ENDIAN);
        int eocd = -1;
        for (int i = scan - 22; i >= 0; i--) {
            if (t.getInt(i) == 0x06054b50) {
                eocd = i;
                break;
            }
        }
        if (eocd < 0) return null;
        long cdOffset = t.getInt(eocd + 16) & 0xFFFFFFFFL;
        if (cdOffset < 32 || cdOffset > length) return null;
        // footer before the central directory: uint64 block size, then the magic "APK Sig Block 42"
        byte[] footer = new byte[24];
        file.seek(cdOffset - 24);
        file.readFully(footer);
        ByteBuffer f = ByteBuffer.wrap(footer).order(ByteOrder.LITTLE_ENDIAN);
        if (!"APK Sig Block 42".equals(new String(footer, 8, 16, StandardCharsets.US_ASCII))) return null;
        long blockSize = f.getLong(0);
        long blockStart = cdOffset - blockSize - 8;
        if (blockSize < 24 || blockStart < 0 || blockSize > Integer.MAX_VALUE) return null;
        byte[] pairs = new byte[(int) (blockSize - 24)];
        file.seek(blockStart + 8);
        file.readFully(pairs);
        ByteBuffer p = ByteBuffer.wrap(pairs).order(ByteOrder.LITTLE_ENDIAN);
        while (p.remaining() >= 12) {
            long pairLength = p.getLong();
            if (pairLength < 4 || pairLength > p.remaining()) return null;
            int pairId = p.getInt();
            byte[] value = new byte[(int) pairLength - 4];
            p.get(value);
            if (pairId == id) return value;
        }
        return null;
    }
}
