package com.garrevio.whitelabel.logic.usecases;

/**
 * Casts each value to UCGalleryGet.Response and returns parseResponse's result; any other type
 * throws ClassCastException.
 */
final class GalleryGetResponseMapper implements rx.functions.Func1 {
	private final UCGalleryGet galleryGet;

	private GalleryGetResponseMapper(UCGalleryGet GalleryGet) { 
		this.galleryGet = GalleryGet;
	}

	public static rx.functions.Func1 create(UCGalleryGet GalleryGet) { 
		return new GalleryGetResponseMapper(GalleryGet);
	}
  
	@Override public Object call(Object response) { 
		return galleryGet.parseResponse((UCGalleryGet.Response) response);
	}
}
