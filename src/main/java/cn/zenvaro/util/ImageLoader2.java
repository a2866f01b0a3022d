package cn.zenvaro.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.List;

/**
 * Shows pictures from the back-end in list rows through universal-image-loader (set up in App): it
 * loads them off the main thread, caches them, and a reused row shows only the last one asked for.
 */
public class ImageLoader2 {
	private final ImageLoader loader = ImageLoader.getInstance();

	public ImageLoader2(Context context) {
	}

	/**
	 * Shows the picture at url in the view; with isLoadOnlyFromCache only a picture already in the
	 * memory cache. stubId is shown while it loads (0: none).
	 */
	public void DisplayImage(String url, ImageView imageView, boolean isLoadOnlyFromCache, int stubId) {
		if (isLoadOnlyFromCache) {
			List<Bitmap> cached = MemoryCacheUtils.findCachedBitmapsForImageUri(url, loader.getMemoryCache());
			if (!cached.isEmpty()) {
				imageView.setImageBitmap(cached.get(0));
			}
			return;
		}
		loader.displayImage(url, imageView, new DisplayImageOptions.Builder().showImageOnLoading(stubId)
				.cacheInMemory(true).cacheOnDisk(true).build());
	}
}
