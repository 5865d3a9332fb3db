/*
 * Declares an empty class with no fields or methods.
 */
package com.zalrezo.sszs.tools.im;

public class SendHelp {
}
