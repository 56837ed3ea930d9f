/*
 * Declares the method a Dagger component uses to inject WingmanTeamFragment fields.
 */
package com.pelreza.ui.screens.wingman_team;

public interface WingmanTeamFragment_GeneratedInjector {
  void injectWingmanTeamFragment(WingmanTeamFragment wingmanTeamFragment);
}
