/*
 * Exposes FileProvider under its own class name with no added behavior.
 */
package com.cyvirel.app.hybrid

import androidx.core.content.FileProvider

class HybridFileProvider : FileProvider()
