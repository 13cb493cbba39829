/*
 * A FileFilter that keeps only regular files whose names end, in any case, in .jpg, .jpeg or .png.
 */
package com.brasario.focusphoto;

import java.io.File;
import java.io.FileFilter;

/**
 * Keeps the image files of a folder: .jpg (as the editor saves), .jpeg and .png.
 */
final class ImageFileFilter implements FileFilter {

	final GalleryActivity galleryActivity;


	ImageFileFilter(GalleryActivity galleryActivity) {
		this.galleryActivity = galleryActivity;
	}


	@Override
	public final boolean accept(File file) {
		// Lower-casing lets names such as PHOTO.JPG match.
		String name = file.getName().toLowerCase();
		return file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"));
	}

}
