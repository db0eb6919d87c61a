/*
 * Single void hook receiving a request code, Fragment, RongExtension and IPluginModule together,
 * leaving all handling to implementations.
 */
package com.lab.testing.message;

import android.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public interface IContactCardSelectListProvider {

   void onContactPluginClick(int requestCode, Fragment fragment, RongExtension extension, IPluginModule pluginModule);
}
