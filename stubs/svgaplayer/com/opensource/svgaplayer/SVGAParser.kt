// Stand-in for SVGAPlayer (com.opensource.svgaplayer): SVGAParser, which reads an SVGA movie from the assets or a URL
// and decodes it (SVGA 1.x zip with movie.spec JSON, or SVGA 2.x zlib-deflated protobuf).
package com.opensource.svgaplayer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import java.util.zip.Inflater
import java.util.zip.ZipInputStream

/**
 * Reading and decoding run on a background thread; the callback runs on the main thread:
 * onComplete with the movie, or onError when the bytes can't be read or are not an SVGA movie.
 */
class SVGAParser(context: Context) {

    private val context: Context = context.applicationContext ?: context

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    /** Told the audio files of a movie before it plays (movies here carry none). */
    interface PlayCallback {
        fun onPlay(file: List<File>)
    }

    @JvmOverloads
    fun decodeFromAssets(name: String, callback: ParseCompletion?, playCallback: PlayCallback? = null) {
        decode(callback) { context.assets.open(name).use { it.readBytes() } }
    }

    @JvmOverloads
    fun decodeFromURL(url: URL, callback: ParseCompletion?, playCallback: PlayCallback? = null) {
        decode(callback) {
            val conn = url.openConnection()
            conn.connectTimeout = 20_000
            conn.readTimeout = 20_000
            try {
                if (conn is HttpURLConnection && conn.responseCode !in 200..299) {
                    throw java.io.IOException("HTTP ${conn.responseCode} for $url")
                }
                conn.getInputStream().use { it.readBytes() }
            } finally {
                (conn as? HttpURLConnection)?.disconnect()
            }
        }
    }

    /** The older name of decodeFromAssets. */
    @Deprecated("use decodeFromAssets")
    fun parse(assetsName: String, callback: ParseCompletion?) = decodeFromAssets(assetsName, callback)

    private fun decode(callback: ParseCompletion?, read: () -> ByteArray) {
        executor.execute {
            val entity = try {
                decodeBytes(read())
            } catch (e: Throwable) {
                null
            }
            main.post {
                if (entity != null) callback?.onComplete(entity) else callback?.onError()
            }
        }
    }

    companion object {
        private val executor = Executors.newCachedThreadPool { r -> Thread(r, "SVGAParser").apply { isDaemon = true } }
        private val main = Handler(Looper.getMainLooper())

        /** Decodes SVGA bytes; throws when they are not an SVGA movie. */
        internal fun decodeBytes(bytes: ByteArray): SVGAVideoEntity {
            require(bytes.size > 4) { "too short for an SVGA movie" }
            return if (bytes[0] == 'P'.code.toByte() && bytes[1] == 'K'.code.toByte()) decodeZip(bytes) else decodeProto(inflate(bytes))
        }

        private fun inflate(bytes: ByteArray): ByteArray {
            val inflater = Inflater()
            inflater.setInput(bytes)
            val out = ByteArrayOutputStream()
            val buf = ByteArray(8192)
            try {
                while (!inflater.finished()) {
                    val n = inflater.inflate(buf)
                    if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break
                    out.write(buf, 0, n)
                }
                require(inflater.finished()) { "truncated zlib data" }
            } finally {
                inflater.end()
            }
            return out.toByteArray()
        }

        /**
         * From a 1.x movie.spec only the viewBox size, fps, frame count and images are kept; its
         * sprites, which the library turns into per-frame shapes, are dropped.
         */
        private fun decodeZip(bytes: ByteArray): SVGAVideoEntity {
            val files = HashMap<String, ByteArray>()
            ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
                while (true) {
                    val e = zip.nextEntry ?: break
                    if (!e.isDirectory) files[e.name.substringAfterLast('/')] = zip.readBytes()
                }
            }
            files["movie.binary"]?.let { return decodeProto(it, files) }
            val spec = files["movie.spec"] ?: throw IllegalArgumentException("zip holds no movie.spec / movie.binary")
            val json = JSONObject(String(spec, Charsets.UTF_8))
            val movie = json.getJSONObject("movie")
            val viewBox = movie.optJSONObject("viewBox")
            val images = HashMap<String, Bitmap>()
            json.optJSONObject("images")?.let { imgs ->
                for (key in imgs.keys()) {
                    val file = imgs.optString(key)
                    val data = files["$file.png"] ?: files[file] ?: continue
                    BitmapFactory.decodeByteArray(data, 0, data.size)?.let { images[key] = it }
                }
            }
            return SVGAVideoEntity(
                viewBox?.optDouble("width", 0.0) ?: 0.0,
                viewBox?.optDouble("height", 0.0) ?: 0.0,
                movie.optInt("fps", 20),
                movie.optInt("frames", 0),
                images
            )
        }

        /** MovieEntity: 1 version, 2 params {1 viewBoxWidth, 2 viewBoxHeight, 3 fps, 4 frames}, 3 images map. */
        private fun decodeProto(bytes: ByteArray, files: Map<String, ByteArray> = emptyMap()): SVGAVideoEntity {
            var width = 0.0
            var height = 0.0
            var fps = 20
            var frames = 0
            var hasParams = false
            val images = HashMap<String, Bitmap>()
            val r = ProtoReader(bytes)
            while (r.more()) {
                val (field, wire) = r.tag()
                when {
                    field == 2 && wire == 2 -> {
                        hasParams = true
                        val p = ProtoReader(r.bytes())
                        while (p.more()) {
                            val (f, w) = p.tag()
                            when {
                                f == 1 && w == 5 -> width = p.float().toDouble()
                                f == 2 && w == 5 -> height = p.float().toDouble()
                                f == 3 && w == 0 -> fps = p.varint().toInt()
                                f == 4 && w == 0 -> frames = p.varint().toInt()
                                else -> p.skip(w)
                            }
                        }
                    }
                    field == 3 && wire == 2 -> {
                        val e = ProtoReader(r.bytes())
                        var key: String? = null
                        var value: ByteArray? = null
                        while (e.more()) {
                            val (f, w) = e.tag()
                            when {
                                f == 1 && w == 2 -> key = String(e.bytes(), Charsets.UTF_8)
                                f == 2 && w == 2 -> value = e.bytes()
                                else -> e.skip(w)
                            }
                        }
                        val data = value?.let { v -> files["${String(v, Charsets.UTF_8)}.png"] ?: v }
                        if (key != null && data != null) {
                            BitmapFactory.decodeByteArray(data, 0, data.size)?.let { images[key] = it }
                        }
                    }
                    else -> r.skip(wire)
                }
            }
            require(hasParams) { "no movie params" }
            return SVGAVideoEntity(width, height, fps, frames, images)
        }
    }

    private class ProtoReader(private val b: ByteArray) {
        private var pos = 0
        fun more() = pos < b.size
        fun varint(): Long {
            var result = 0L
            var shift = 0
            while (true) {
                require(pos < b.size && shift < 64) { "bad varint" }
                val x = b[pos++].toInt() and 0xff
                result = result or ((x and 0x7f).toLong() shl shift)
                if (x and 0x80 == 0) return result
                shift += 7
            }
        }
        fun tag(): Pair<Int, Int> {
            val t = varint()
            val field = (t ushr 3).toInt()
            require(field > 0) { "bad field number" }
            return field to (t and 7).toInt()
        }
        fun bytes(): ByteArray {
            val n = varint().toInt()
            require(n >= 0 && pos + n <= b.size) { "bad length" }
            return b.copyOfRange(pos, pos + n).also { pos += n }
        }
        fun float(): Float {
            require(pos + 4 <= b.size) { "bad fixed32" }
            val bits = (b[pos].toInt() and 0xff) or ((b[pos + 1].toInt() and 0xff) shl 8) or
                ((b[pos + 2].toInt() and 0xff) shl 16) or ((b[pos + 3].toInt() and 0xff) shl 24)
            pos += 4
            return java.lang.Float.intBitsToFloat(bits)
        }
        fun skip(wire: Int) {
            when (wire) {
                0 -> varint()
                1 -> { require(pos + 8 <= b.size) { "bad fixed64" }; pos += 8 }
                2 -> bytes()
                5 -> { require(pos + 4 <= b.size) { "bad fixed32" }; pos += 4 }
                else -> throw IllegalArgumentException("bad wire type $wire")
            }
        }
    }
}
