/*
 * Stand-in for ParseLiveQuery-Android's LiveQueryException (not served here).
 */
package com.parse.livequery;

public class LiveQueryException extends Exception {
}
