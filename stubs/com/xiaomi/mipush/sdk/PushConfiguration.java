// Stand-in for the MiPush SDK's PushConfiguration: the options handed to registerPush (the default one here).
package com.xiaomi.mipush.sdk;

public class PushConfiguration {
}
