/*
 * Stand-in for the U8 SDK framework's pay result, which the listener receives.
 */
package com.u8.sdk;

public class PayResult {
}
