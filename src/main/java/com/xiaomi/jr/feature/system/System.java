package com.xiaomi.jr.feature.system;

import com.xiaomi.jr.hybrid.BaseFeature;
import com.xiaomi.jr.hybrid.annotation.Feature;

/**
 * The "System" feature of pages; the app's subclass adds its actions (see MiFiAppSystem).
 */
@Feature("System")
public class System extends BaseFeature {
}
