package app.image.ninepatch;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A compiled nine-patch chunk (the "npTc" data aapt stores in a .9.png) read back: stretch
 * divisions, padding and region colours.
 */
public class NinePatchChunk {

    public final Rect padding = new Rect();
    public int[] xDivs;
    public int[] yDivs;
    public int[] colors;

    /**
     * Layout: wasDeserialized, numXDivs, numYDivs, numColors (one byte each), two 32-bit offsets,
     * padding left/right/top/bottom, one more offset, then the x divisions, y divisions and colours,
     * all 32-bit in native order.
     */
    public static NinePatchChunk parse(byte[] data) throws InvalidChunkException, ChunkFormatException {
        if (data == null || data.length < 32) {
            throw new InvalidChunkException("chunk too short");
        }
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder());
        if (buffer.get() == 0) {
            throw new InvalidChunkException("chunk not deserialized");
        }
        NinePatchChunk chunk = new NinePatchChunk();
        int numXDivs = buffer.get();
        int numYDivs = buffer.get();
        int numColors = buffer.get();
        if (numXDivs < 0 || numYDivs < 0 || numColors < 0
                || data.length < 32 + 4 * (numXDivs + numYDivs + numColors)) {
            throw new ChunkFormatException("counts do not fit the chunk length");
        }
        buffer.getInt();
        buffer.getInt();
        chunk.padding.left = buffer.getInt();
        chunk.padding.right = buffer.getInt();
        chunk.padding.top = buffer.getInt();
        chunk.padding.bottom = buffer.getInt();
        buffer.getInt();
        chunk.xDivs = readInts(buffer, numXDivs);
        chunk.yDivs = readInts(buffer, numYDivs);
        chunk.colors = readInts(buffer, numColors);
        return chunk;
    }

    private static int[] readInts(ByteBuffer buffer, int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = buffer.getInt();
        }
        return values;
    }
}
