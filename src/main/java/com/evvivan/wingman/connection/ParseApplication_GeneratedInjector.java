/*
 * Declares one method that injects members into an existing ParseApplication.
 */
package com.evvivan.wingman.connection;

public interface ParseApplication_GeneratedInjector {
  void injectParseApplication(ParseApplication parseApplication);
}
