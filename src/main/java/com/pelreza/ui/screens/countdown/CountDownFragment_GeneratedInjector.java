/*
 * Declares the one call that fills in a CountDownFragment's injected members.
 */
package com.pelreza.ui.screens.countdown;

public interface CountDownFragment_GeneratedInjector {
  void injectCountDownFragment(CountDownFragment countDownFragment);
}
