/*
 * Describes a downloadable item by its url, version, id and optional image type.
 */
package com.cyvirel.app.models.common

import app.core.media.images.ImageDownloader

interface IDownloadItem {
    val url: String
    val version: String
    val id: Int
    val imageType: ImageDownloader.ImageType?
}
