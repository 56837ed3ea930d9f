/*
 * Declares the injection entry point that fills a ReportFragment's dependencies.
 */
package com.pelreza.ui.home.report;

public interface ReportFragment_GeneratedInjector {
  void injectReportFragment(ReportFragment reportFragment);
}
