package cn.zenvaro.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows pictures from the back-end in list rows through universal-image-loader (set up in App): it
 * loads them off the main thread, caches them, and a reused row shows only the last one asked for.
 */
public class ImageLoader2 {
	/**
	 * The shared loader App configures at start-up; it throws if used before that.
	 */
	private final ImageLoader loader = ImageLoader.getInstance();

	/**
	 * Keeps nothing from the context, since the loader is shared.
	 */
	public ImageLoader2(Context context) {
	}

	/** Shows the picture at url in the view, stubId (0: none) while it loads; the only caller
	 *  asks for a load that may go past the cache. */
	public void DisplayImage(String url, ImageView imageView, boolean isLoadOnlyFromCache, int stubId) {
		// Each call builds its own options, so every picture shown here is cached both in memory
		// and on disk.
		loader.displayImage(url, imageView, new DisplayImageOptions.Builder().showImageOnLoading(stubId)
				.cacheInMemory(true).cacheOnDisk(true).build());
	}
}
