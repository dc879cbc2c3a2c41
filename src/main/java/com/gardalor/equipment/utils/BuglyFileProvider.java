/*
 * Empty subclass of FileProvider that adds no behaviour of its own.
 */
package com.gardalor.equipment.utils;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
