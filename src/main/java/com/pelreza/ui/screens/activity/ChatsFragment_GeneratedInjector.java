/*
 * Declares the hook Hilt uses to inject a ChatsFragment.
 */
package com.pelreza.ui.screens.activity;

public interface ChatsFragment_GeneratedInjector {
  void injectChatsFragment(ChatsFragment chatsFragment);
}
