/*
 * Supplies the image loader with a disk cache sized by the public cacheSize field during component
 * registration. applyOptions leaves the builder unchanged, so the registered disk cache is the
 * only change this module makes.
 */
package com.cyvirel.app.views;

import imageloader.ImageRequestManager;
import imageloader.Registry;

import android.content.Context;

import diskcache.DiskCacheFactory;

import imagemodule.GlideModule;

public class APGlideModule implements GlideModule {

    // size handed to the disk cache factory
    public int cacheSize = 53000000;

    @Override
    public void applyOptions(Context context, ImageRequestManager builder) {
    }

    @Override
    public void registerComponents(Context context, Registry registry) {
        registry.setDiskCache(new DiskCacheFactory(context, cacheSize));
    }
}
