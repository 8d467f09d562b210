// Hand-on for Universal Image Loader: initializes UIL's single ImageLoader.
package com.image.loader.core;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageLoaderManager {
	private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

	public static ImageLoaderManager getInstance() {
		return INSTANCE;
	}

	public void init(LoaderConfiguration configuration) {
		ImageLoader.getInstance().init(configuration.config);
	}
}
