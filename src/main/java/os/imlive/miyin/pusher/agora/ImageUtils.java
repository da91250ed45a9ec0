/*
 * Image helpers: shrinking bitmaps by sample size and then JPEG quality until they fit about 100
 * KB, choosing PNG or JPEG output from picType (set directly or from a URL's file name), loading
 * images by URLConnection or Glide, and turning ARGB pixels into NV21 frames. comp and getimage
 * both decode at reduced size and hand the result to compressImage, which reads the same picType,
 * so setPicType or getPicTypeByUrl must be called first for PNG output. The static methods share
 * no state.
 */
package os.imlive.miyin.pusher.agora;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutionException;


public class ImageUtils {

	/**
	 * 判断当前图片适合的类型 0 png  1 jpg
	 */
	public int picType;
	public void setPicType(int type){
		picType=type;
	}

	/**
	 * 按图片大小压缩规律压缩
	 * @param image
	 * @return a bitmap
	 */

	public Bitmap comp(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// Over 1024 KB as full-quality JPEG, the image is re-encoded at quality 50; PNG ignores
		// the quality value, so a PNG picType only changes the format.
		if( baos.toByteArray().length / 1024 >1024) {//判断如果图片大于1M,进行压缩
			baos.reset();//重置baos即清空baos
			image.compress((picType==0?Bitmap.CompressFormat.PNG: Bitmap.CompressFormat.JPEG), 50, baos);//这里压缩50%，把压缩后的数据存放到baos中
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		//开始读入图片，此时把options.inJustDecodeBounds 设回true了
		newOpts.inJustDecodeBounds = true;
		// With inJustDecodeBounds set this decode returns null and only fills outWidth and
		// outHeight.
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		float hh = 800f;//这里设置高度为800f
		float ww = 480f;//这里设置宽度为480f
		//缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可

		int be = 1;//be=1表示不缩放
		// Example: 1920x1080 gives be = (int)(1920 / 480) = 4, decoding at 480x270; 1080x1920
		// gives (int)(1920 / 800) = 2; a square image matches neither branch and keeps 1. The
		// decoder rounds other values down to a power of two, so 3 acts as 2.
		if (w > h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
			be = (int) (newOpts.outWidth / ww);
		} else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
			be = (int) (newOpts.outHeight / hh);
		}
		if (be <= 0) be = 1;
		newOpts.inSampleSize = be;//设置缩放比例
		// A fresh stream is needed because the bounds decode consumed the first one.
		isBm = new ByteArrayInputStream(baos.toByteArray());
		bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);

		//压缩好比例大小后再进行质量压缩
		return compressImage(bitmap);
	}
	/** * 质量压缩 *
	 * @param image
	 * @return */
	public Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress((picType==0?Bitmap.CompressFormat.PNG: Bitmap.CompressFormat.JPEG), 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
		int options = 100;
		// Tries JPEG quality 100, 90, down to 0 while the output exceeds 100 KB; after quality 0
		// options becomes -10 and the loop ends whatever the size. Any pass through the loop turns
		// PNG output into JPEG.
		while (baos.toByteArray().length / 1024 > 100 && options >= 0) { //循环判断如果压缩后图片是否大于100kb,大于继续压缩
			baos.reset();//重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
			options -= 10;//每次都减少10
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
		return bitmap;
	}

	/**
	 * Looks at the text after the last slash; contains() also matches names like "a.png?x=1", and
	 * other extensions leave picType unchanged.
	 */
	public void getPicTypeByUrl(String picUrl){

		if(picUrl==null)return;
		if(picUrl.equals(""))return;
		String[] names=picUrl.split("/");
		String name;
		if(names.length>0){
			name= names[names.length-1];
		}else{
			name=names[0];
		}
		if(name.toLowerCase().contains(".png")){
			picType=0;
		}else if(name.toLowerCase().contains(".jpg")||name.toLowerCase().contains(".jpeg")){
			picType=1;
		}
	}

	/**
	 * Same sample-size rule as comp, but read from a file path and without the initial 1 MB check.
	 */
	public Bitmap getimage(String srcPath) {
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		//开始读入图片，此时把options.inJustDecodeBounds 设回true了
		newOpts.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath,newOpts);//此时返回bm为空

		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		float hh = 800f;//这里设置高度为800f
		float ww = 480f;//这里设置宽度为480f
		//缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		int be = 1;//be=1表示不缩放
		if (w > h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
			be = (int) (newOpts.outWidth/ww);
		} else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
			be = (int) (newOpts.outHeight/hh);
		}
		if (be <= 0) be = 1;
		newOpts.inSampleSize = be;//设置缩放比例
		//重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
		bitmap = BitmapFactory.decodeFile(srcPath,newOpts);
		//压缩好比例大小后再进行质量压缩
		return compressImage(bitmap);
	}


	/**获取ImageUtils的对象
	 * @return a ImageUtils object
	 * */
	public static ImageUtils getIntance(){
		// A new object per call, so each caller has its own picType.
		ImageUtils imageUtils = new ImageUtils();
		return imageUtils;
	}
	/**
	 * Opens a network connection and blocks until read, so it belongs off the main thread; any
	 * IOException yields null.
	 */
	public static Drawable getDrawable(String picUrl){
		URL url;
		Drawable drawable=null;
		try {
			url = new URL(picUrl);
			URLConnection conn = url.openConnection();
			conn.connect();
			try (InputStream is = conn.getInputStream()) {
				drawable = Drawable.createFromStream(is, "background.jpg");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return drawable;
	}

	/**
	 * Converts with integer BT.601 formulas into a full Y plane followed by interleaved V,U bytes,
	 * one pair per 2x2 block; white (255,255,255) gives Y 235 and U = V = 128. The uvIndex bound
	 * stops a pair from running past the frameSize * 3 / 2 buffer.
	 */
	public static byte[] argbToNv21(final int[] argb, final int width, final int height) {
		final int frameSize = width * height;
		final byte[] yuv = new byte[frameSize * 3 / 2];
		int yIndex = 0;
		int uvIndex = frameSize;
		int argbIndex = 0;
		for (int j = 0; j < height; ++j) {
			for (int i = 0; i < width; ++i, ++argbIndex) {
				final int r = (argb[argbIndex] & 0xff0000) >> 16;
				final int g = (argb[argbIndex] & 0x00ff00) >> 8;
				final int b = argb[argbIndex] & 0xff;
				final int y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
				final int u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
				final int v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
				yuv[yIndex++] = (byte) (y < 0 ? 0 : (y > 255 ? 255 : y));
				// NV21: interleaved V then U after the Y plane
				if (j % 2 == 0 && argbIndex % 2 == 0 && uvIndex <= frameSize * 3 / 2 - 2) {
					yuv[uvIndex++] = (byte) (v < 0 ? 0 : (v > 255 ? 255 : v));
					yuv[uvIndex++] = (byte) (u < 0 ? 0 : (u > 255 ? 255 : u));
				}

			}
		}
		return yuv;
	}

	/**
	 * Reads only the top-left width x height pixels; returns null if the bitmap is null or smaller
	 * than that.
	 */
	public static byte[] bitmapToNv21(Bitmap data, int width, int height) {
		if (data != null && data.getWidth() >= width && data.getHeight() >= height) {
			int[] argb = new int[width * height];
			data.getPixels(argb, 0, width, 0, 0, width, height);
			return argbToNv21(argb, width, height);
		}
		return null;
	}

	/**
	 * submit().get() blocks until Glide loads the image, so call it off the main thread; failures
	 * return null and an interrupt restores the thread's flag.
	 */
	public static Bitmap getBitMBitmap(Context activity, String urlpath) {
		try {
			return Glide.with(activity)
					.asBitmap()
					.load(urlpath)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.submit()
					.get();
		} catch (InterruptedException | ExecutionException e) {
			if (e instanceof InterruptedException) {
				Thread.currentThread().interrupt();
			}
			e.printStackTrace();
			Log.e("Texture", "直播背景----找不到图片：" + urlpath + " , 错误原因：" + e.getMessage());
		}
		return null;
	}

	public static void preload(Activity activity, String url) {
		// Glide refuses a destroyed activity, so finishing or destroyed activities and empty URLs
		// are skipped.
		if (activity == null || activity.isFinishing()) {
			return;
		}
		if (activity.isDestroyed()) {
			return;
		}
		if (!TextUtils.isEmpty(url)) {
			Glide.with(activity)
					.asBitmap()
					.load(url)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.preload();
		}
	}
}
