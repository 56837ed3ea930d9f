/*
 * An empty final class; it holds no state and defines no behaviour.
 */
package com.evvivan.wingman.connection;

public final class ParseApplication_ComponentTreeDeps {
}
