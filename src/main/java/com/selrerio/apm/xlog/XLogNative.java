/*
 * Forwards an ABI string to a native method that sets up the logger.
 */
package com.selrerio.apm.xlog;

import androidx.annotation.Keep;

public class XLogNative {
   public static void setXLogger(String abi) {
      setXLoggerNative(abi);
   }

   @Keep
   private static native void setXLoggerNative(String abi);
}
