/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.dorvoro.web.sdk.app;

public final class EmptyAppStub {
}
