package com.garrevio.whitelabel.logic.usecases;

/**
 * Casts each value to UCGalleryGet.Response and returns parseResponse's result; any other type
 * throws ClassCastException.
 */
final class GalleryGetResponseMapper implements rx.b.e_2 {
	private final UCGalleryGet galleryGet;

	private GalleryGetResponseMapper(UCGalleryGet GalleryGet) { 
		this.galleryGet = GalleryGet;
	}

	public static rx.b.e_2 create(UCGalleryGet GalleryGet) { 
		return new GalleryGetResponseMapper(GalleryGet);
	}
  
	@Override public Object a(Object response) { 
		return galleryGet.parseResponse((UCGalleryGet.Response) response);
	}
}
