/*
 * Non-instantiable holder of a static composite method taking output, background and overlay files
 * plus an x/y offset, declared to throw ImageCompositeException.
 */
package com.brilezo.framework.utils;

import java.io.File;

public class ImageComposite {
	
	private ImageComposite(){}
	
	public static File composite(File output,File background,File pic,int offsetX,int offsetY) throws ImageCompositeException{
		return null;
	}

	public static void main(String[] args) {


	}

}
