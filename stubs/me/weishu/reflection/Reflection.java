// Stand-in for FreeReflection (me.weishu:free_reflection, not served by a registry): lifting the
// platform's hidden-API restrictions. The host here (Robolectric) has none, so there is nothing to
// lift and the call reports success (0), as the library does where no restriction applies.
package me.weishu.reflection;

import android.content.Context;

public class Reflection {
    public static int unseal(Context context) {
        return 0;
    }
}
