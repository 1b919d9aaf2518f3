/*
 * Static factory whose newLoader returns a new XMLMetaListLoader on each call; the private
 * constructor blocks instantiation.
 */
package com.brilezo.platform.metalist;

public class MetaListLoaderFactory {

	private MetaListLoaderFactory(){
		
	}
	public static IMetaListLoader newLoader() throws MetaListLoadException{
		return new XMLMetaListLoader();
	}
	
	public static void main(String[] args) {

	}

}
