/*
 * Minimal contract for result types: any implementer reports a ResultCode status.
 */
package com.xiaomi.security.xsof.internal;

import core.ResultCode;

public interface StatusResult
{
  ResultCode getStatus();
}
