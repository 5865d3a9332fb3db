/*
 * An empty class that declares no fields or methods.
 */
package com.zalrezo.sszs.tools.http;

public class HttpErrorCode {
}
