/*
 * Subclass of the support library FileProvider that adds no behavior.
 */
package com.lab.testing.utils;

import android.support.v4.content.FileProvider;

public class RongFileProvider extends FileProvider {
}
