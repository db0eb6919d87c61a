package io.rong.imkit.plugin;

/**
 * Stand-in for RongCloud IMKit's IPluginModule: the IM kit is not available here. A button of the
 * chat input bar's plugin panel; the app only names it as a parameter type
 * (message.IContactCardSelectListProvider).
 */
public interface IPluginModule {
}
