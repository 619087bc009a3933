/*
 * Rx function that casts each emission to a UCGalleryGet response and returns the result of that
 * use case's parseResponse.
 */
package com.garrevio.whitelabel.logic.usecases;

final class GalleryGetResponseMapper implements rx.functions.Func1 {
	private final UCGalleryGet galleryGet;

	private GalleryGetResponseMapper(UCGalleryGet galleryGet) { 
		this.galleryGet = galleryGet;
	}

	public static rx.functions.Func1 create(UCGalleryGet galleryGet) { 
		return new GalleryGetResponseMapper(galleryGet);
	}
  
	@Override public Object call(Object response) { 
		return galleryGet.parseResponse((UCGalleryGet.Response) response);
	}
}
