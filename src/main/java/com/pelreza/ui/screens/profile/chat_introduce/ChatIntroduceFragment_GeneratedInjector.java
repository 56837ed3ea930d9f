/*
 * Declares the one method through which a ChatIntroduceFragment instance receives its injected
 * dependencies.
 */
package com.pelreza.ui.screens.profile.chat_introduce;

public interface ChatIntroduceFragment_GeneratedInjector {
  void injectChatIntroduceFragment(ChatIntroduceFragment chatIntroduceFragment);
}
