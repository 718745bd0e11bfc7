package com.xiaomi.mirec.db.dbhelper;

public class CollectItemDBHelper {
}
